#!/usr/bin/env bash
# Runs at generate-sources (pom.xml): unpacks the AARs that Maven copied to target/aars, puts their
# classes in target/classes (so they are on every class path), and has Debian's aapt make R and
# the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-unpacked; mkdir -p $T/aar-unpacked $T/classes $T/generated-sources/r
res_args=(); pkgs=com.zensaren.prod:com.dorvavan.basecore:com.dorvavan.easydialog
for aar in $T/aars/*.aar; do
  d=$T/aar-unpacked/$(basename "$aar" .aar); mkdir -p "$d"
  unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  if [ -f "$d/classes.jar" ]; then  # classes, and the .kotlin_module files that kotlinc reads
    unzip -qo "$d/classes.jar" -x 'META-INF/*' -d $T/classes >/dev/null 2>&1 || true
    unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes >/dev/null 2>&1 || true
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$d/res")
    pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -I $FW --extra-packages "$pkgs" -F $T/zensaren.ap_
mkdir -p $T/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_custom_package=com.zensaren\n' "$PWD/$T/zensaren.ap_" \
  > $T/test-classes/com/android/tools/test_config.properties
