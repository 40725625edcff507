"""Makes an AAR's res/ readable by aapt1: drops android:lStar (API 31), inlines <macro> values (material 1.9+),
writes <id> as <item type="id">, drops the format of android: attrs in a styleable, lets a layout name an id before
it is declared, and reads a percentage dimen as dp, drops the -v31+ folders (their framework resources are newer than aapt's framework-res)."""
import os, re, shutil, sys

root = sys.argv[1]
for d in os.listdir(root):
    if re.search(r"-v(3[1-9]|[4-9]\d)\b", d):
        shutil.rmtree(os.path.join(root, d))
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith(".xml")]
macro = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for f in files:
    macros.update(dict(macro.findall(open(f, encoding="utf-8").read())))
for f in files:
    s = open(f, encoding="utf-8").read()
    t = macro.sub("", s)
    t = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", t)
    t = re.sub(r'\s+android:lStar="[^"]*"', "", t)
    t = re.sub(r'\s*<attr name="android:lStar"/>', "", t)
    t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'(<dimen name="[^"]+">[\d.]+)%<', r'\1dp<', t)
    if "/layout" in f:
        t = t.replace('"@id/', '"@+id/')
    for _ in range(3):
        t = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
    if t != s:
        open(f, "w", encoding="utf-8").write(t)
