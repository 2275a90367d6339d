#!/usr/bin/env bash
# Build step of pom.xml (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes into target/classes, makes R with Debian's aapt from our res and theirs, and points
# Robolectric at the packaged resources. aapt 10 (API 29) rejects a few newer forms in the AARs' res:
# the unpacked copies are rewritten to older equivalents first.
set -euo pipefail
t=target
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$t"/aar/*.aar; do
  d="$t/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  find "$d/res" -name '*.xml' -exec sed -i -E \
    -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  [ -d "$d/res/layout" ] && sed -i 's#"@id/#"@+id/#g' "$d"/res/layout*/*.xml
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$fw" -A src/main/assets -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
echo "android_resource_apk=$PWD/$t/resources.ap_" > "$t/test-classes/com/android/tools/test_config.properties"
