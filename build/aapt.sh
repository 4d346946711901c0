#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the copied AARs, puts their classes in the output
# folders (Robolectric's own androidx.test AARs in the test ones), then aapt makes R for the app
# and for the library packages whose code reads R, and the resource apk that Robolectric reads.
# Usage: build/aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1 framework=$2
aars=$target/aar r=$target/generated-sources/r
rm -rf "$r" "$aars/x"
mkdir -p "$r" "$aars/x" "$target/classes" "$target/test-classes/com/android/tools"
res=()
for a in "$aars"/*.aar; do
  n=$(basename "$a" .aar) d=$aars/x/$n
  unzip -qo "$a" -d "$d"
  case $n in androidx.test.*) out=$target/test-classes ;; *) out=$target/classes ;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'; fi
  # AndroidX res clashes with the support library's; the app uses the support library's.
  case $n in androidx.*) ;; *) if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi ;; esac
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res "${res[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:com.android.databinding.library:com.android.databinding.library.baseAdapters:pub.devrel.easypermissions \
  -J "$r" -F "$target/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.zenmetro.tzg.merchant\n' \
  "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
