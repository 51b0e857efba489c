#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, then runs aapt: R for com.bellator.abpro and for each library package
# (--extra-packages), and the resources apk that Robolectric loads through its test config.
# Usage: build/aapt.sh <build dir>
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$(mkdir -p "$1" && cd "$1" && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/aars" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(-S "$root/src/main/res")
pkgs=()
for f in "$out"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$out/aars/$name"
  if [ ! -d "$dir" ] || [ "$f" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && unzip -qo "$f")
  fi
  [ "$name" = androidx.test.monitor ] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --custom-package com.bellator.abpro \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" -M "$root/src/main/AndroidManifest.xml" \
  "${res[@]}" -I "$fw" ${extra:+--extra-packages "$extra"}
# The hand-kept com.bellator.abpro.Manifest stands in src/main/java: drop aapt's copy.
rm -f "$out/generated-sources/r/com/bellator/abpro/Manifest.java"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.bellator.abpro
CFG
