#!/usr/bin/env bash
# Build step for Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes into target/classes, and runs Debian's aapt over the app's and the
# AARs' resources: com.tontik.tiny.cube.R and the libraries' R classes, and target/resources.apk, which
# serves only Robolectric and so also holds the tests' assets.
set -euo pipefail
t=target
rm -rf "$t/classes" "$t/aar" "$t/r"
mkdir -p "$t/classes" "$t/aar" "$t/r"
res=() pkgs=()
for a in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*'
  done
  [ -d "$d/res" ] || continue
  # aapt 1 with the API 29 framework: AAPT2's <id/> form, formats on android: attrs, and API 31's lStar.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[a-z]*" name="\(android:[A-Za-z]*\)"/>#<attr name="\1"/>#g' \
    -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' {} +
  res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/test/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.apk"
javac -nowarn -d "$t/classes" $(find "$t/r" -name R.java)
