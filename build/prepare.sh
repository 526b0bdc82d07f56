#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml): stages the compiling sources,
# unpacks the AARs that the dependency plugin copied, and compiles the resources with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
excluded="$1"
T=target

# 1. sources: src/main/java less the exclusion list
rm -rf $T/staged-src && mkdir -p $T/staged-src
grep -v '^\s*\(#\|$\)' "$excluded" > $T/excluded.lst || true
tar -C src/main/java -cf - --exclude-from=$T/excluded.lst . | tar -C $T/staged-src -xf -

# 2. AARs: each into its own folder, their jars into the class folders
rm -rf $T/aar && mkdir -p $T/aar $T/classes $T/test-classes
for kind in main test; do
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
  for a in $T/aars/$kind/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar/$kind/$(basename "$a" .aar)
    mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d $dest -x 'META-INF/*' 'module-info.class' 2>/dev/null
    done
  done
done

# 3. aapt 1 reads none of aapt2's extras: rewrite the unpacked copies
find $T/aar -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
  -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g' \
  -e 's#"@id/#"@+id/#g'

# 4. resources: the app's first (leftmost wins), then each AAR's
args=(-S src/main/res)
extra=com.alvinix.cisme,com.caldador,com.alvinix.vault,com.alvinix.applock,com.alvinix.idprotection,com.alvinix.internetsafe,com.alvinix.firewall,cms.com.wifisecurity,com.alvinix.vpn,com.alvinix.cisme.comodolib
for d in $T/aar/main/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extra="$extra:$p"
  fi
done
extra=${extra//,/:}
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
