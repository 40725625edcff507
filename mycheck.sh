#!/bin/bash
# local compile check: all areas' left-out lists emptied except given, errors filtered to my files
cd /work/wt/ads
cp -r tools/left-out /tmp/ads-leftout-backup
for f in tools/left-out/*.txt; do : > $f; done
export MAVEN_OPTS=-Xmx2g
mvn -B -ntp -q compile > /tmp/ads-compile.log 2>&1
rm -rf tools/left-out; cp -r /tmp/ads-leftout-backup tools/left-out; rm -rf /tmp/ads-leftout-backup
grep -E "^\[ERROR\] /work" /tmp/ads-compile.log | grep -v "\]\s*$" | sort -u | grep -E "$1" 
echo "total errors: $(grep -cE '^\[ERROR\] /work.*: \(' /tmp/ads-compile.log)"
