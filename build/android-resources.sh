#!/usr/bin/env bash
# Puts every AAR's classes on the class path and compiles res/ with the AARs' resources into R
# classes and a resource package (Debian's aapt), then tells Robolectric where they are.
set -euo pipefail
target="$1"
top="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

for kind in aars:classes aars-test:test-classes; do
  for aar in "$target/${kind%%:*}"/*.aar; do
    [ -f "$aar" ] || continue
    rm -rf "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
    for jar in $(find "${aar%.aar}" -name '*.jar'); do unzip -qo "$jar" -d "$target/${kind#*:}"; done
  done
done

res_args=() packages=()
for manifest in $(find "$target/aars" -name AndroidManifest.xml | sort); do
  dir="$(dirname "$manifest")"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)")
done
extra="$(IFS=:; echo "${packages[*]}")"

aapt package -f -m -M "$top/AndroidManifest.xml" -S "$top/res" "${res_args[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# The first commit holds its own com.syrano.lottery.Manifest.
rm -f "$target/generated-sources/r/com/syrano/lottery/Manifest.java"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/AndroidManifest.xml
android_custom_package=com.syrano.lottery
PROPS
