#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files: their classes go onto the class path
# (target/classes), leaving off data binding 1.3.1's own ViewDataBinding and DataBindingUtil, whose
# newer form stubs/ holds. Then aapt makes R for the app and for every AAR package, and the
# resource package Robolectric loads.
# Usage: aapt.sh FRAMEWORK_RES_APK   (run from the project root by Maven)
set -euo pipefail
framework=$1
aars=target/aar
out=target/generated-sources/r
mkdir -p "$out" target/classes
for file in target/aar-files/*.aar; do
  dir="$aars/$(basename "$file" .aar)"
  mkdir -p "$dir"
  unzip -oq "$file" -d "$dir"
  leave_off=()
  [ "$(basename "$dir")" = com.android.databinding.library ] && leave_off=(-x 'android/databinding/ViewDataBinding*.class'
    'android/databinding/DataBindingUtil.class' 'android/databinding/ViewStubProxy*.class')
  unzip -oq "$dir/classes.jar" -d target/classes "${leave_off[@]}"
done
args=(-S src/main/res)
packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$package" ] && [ -s "$dir/R.txt" ] && packages+=("$package")
done
extra=$(printf "%s\n" "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${args[@]}" -I "$framework" \
  -J "$out" --extra-packages "$extra" -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.obralia.vmplayer
PROPS
