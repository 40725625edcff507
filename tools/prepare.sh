#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the sources that compile, puts each AAR's classes on the
# compilers' classpath (target/classes) and makes R and the resource apk with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. Sources: src/main/java less the files listed in tools/left-out/*.txt (they don't compile yet).
rm -rf $T/src && mkdir -p $T/src $T/classes
cp -r src/main/java/. $T/src/
cat tools/left-out/*.txt 2>/dev/null | grep -v '^#' | grep . | while read -r f; do rm -f "$T/src/$f"; done || true

# 2. AARs: classes.jar and libs/*.jar into target/classes (with their Kotlin module files, which list top-level functions); res/ copied, without what aapt1 can't read.
extra=()
for a in $T/aars/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ ! -e "$d/.done" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -x 'META-INF/*' 'module-info.class' -d $T/classes 2>/dev/null || true
      [ -e "$j" ] && unzip -qo "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
    done
    if [ -d "$d/res" ]; then
      rm -rf "$d/res-aapt" && cp -r "$d/res" "$d/res-aapt"
      python3 tools/aapt1-fix.py "$d/res-aapt"
    fi
    # Library packages whose code reads their own R get an R class.
    r=""
    if [ -e "$d/classes.jar" ] && [ -n "$pkg" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac "${pkg//.//}/R\\$")" != 0 ]; then r=$pkg; fi
    echo "$r" > "$d/.done"
  fi
  r=$(cat "$d/.done"); [ -n "$r" ] && extra+=("$r")
done

# 3. R for the app and for those libraries (compiled into target/classes), and the resource apk that Robolectric loads;
#    made again only when the resources change.
res=(-S src/main/res)
for d in $T/aars/*/res-aapt; do res+=(-S "$d"); done
stamp=$( (find src/main/res src/main/AndroidManifest.xml -type f -exec md5sum {} +; ls $T/aars) | md5sum)
if [ "$stamp" != "$(cat $T/res.stamp 2>/dev/null)" ]; then
  rm -rf $T/r && mkdir -p $T/r
  extras=$(printf '%s\n' "${extra[@]}" | sort -u | grep -vx com.all.social.video.downloader | paste -sd:)
  aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors -M src/main/AndroidManifest.xml \
    "${res[@]}" -I $FRAMEWORK --extra-packages "$extras" -J $T/r -F $T/resources.ap_
  find $T/r -name R.java > $T/r/sources
  # aapt1 drops android:lStar (above); androidx.core reads ColorStateListItem_android_lStar: the lStar index stands in.
  xargs sed -i -E 's/^( *)public static int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static int ColorStateListItem_android_lStar = \2;/' < $T/r/sources
  javac -nowarn -d $T/classes @$T/r/sources
  echo "$stamp" > $T/res.stamp
fi
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.all.social.video.downloader
EOF
