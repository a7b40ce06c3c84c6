#!/bin/bash
# Put every AAR's classes on the class path (unzipped into target/classes), compile resources with
# Debian's aapt (v1) into R.java (app + one R per AAR package, same ids) and target/resources.ap_,
# and point Robolectric at them.
set -euo pipefail
T=target; rm -rf $T/aar-x $T/assets $T/generated-sources/r $T/classes $T/kotlin-classes  # stale app classes make Dagger skip generation
mkdir -p $T/classes $T/assets $T/generated-sources/r $T/test-classes/com/android/tools
res=(-S src/main/res); pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  # aapt (v1) rejects a forward "@id/" reference that aapt2 accepts: declare it where it is used
  [ -d "$d/res" ] && find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/="@id\//="@+id\//g' {} + && res+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"))
done
[ -d src/main/assets ] && cp -r src/main/assets/. $T/assets/  # the app's own assets
for m in stubs/*/AndroidManifest.xml; do [ -f "$m" ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m")); done  # stand-ins whose R the code names
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A $T/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jalvito.sprt
EOP
