#!/usr/bin/env bash
# Android resources and AAR classes for a plain-JVM Maven build (no Android SDK, no Gradle).
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
# Expects the AAR files copied by maven-dependency-plugin into $2/aar-files/main (compile and
# runtime scope) and $2/aar-files/test (test scope only).
set -euo pipefail
export LC_ALL=C   # sort/comm below must agree on order
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "aapt.sh: '$tool' missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$fw" ] || { echo "aapt.sh: $fw missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 0) unpack each AAR to target/aar/{main,test}/<file name>/
for scope in main test; do
  rm -rf "$out/aar/$scope"; mkdir -p "$out/aar/$scope"
  for f in "$out/aar-files/$scope"/*.aar; do
    if [ -f "$f" ]; then unzip -qo "$f" -d "$out/aar/$scope/$(basename "$f" .aar)"; fi
  done
done
# Jetifier for AARs that are not androidx themselves but still use android.support.* (e.g.
# io.github.scwang90:refresh-layout-kernel:2.1.0 implements android.support.v4.view.
# NestedScrollingParent). Never jetify androidx AARs: core legitimately ships android.support.v4.*.
jet_args=()
for d in "$out"/aar/main/*/; do
  n=$(basename "$d")
  # ({ ...; true; }: grep -q closes the pipe early, which pipefail would count as failure)
  if [ -f "$d/classes.jar" ] && ! { unzip -Z1 "$d/classes.jar"; true; } | grep -q '^androidx/' &&
     { unzip -p "$d/classes.jar"; true; } | grep -aq 'android/support/'; then
    mkdir -p "$out/aar-files/jetified"
    jet_args+=("$out/aar-files/main/$n.aar" "$out/aar-files/jetified/$n.aar")
  fi
done
if [ ${#jet_args[@]} -gt 0 ]; then
  [ -n "${JETIFIER_CLASSPATH:-}" ] || { echo "aapt.sh: JETIFIER_CLASSPATH not set" >&2; exit 1; }
  echo "aapt.sh: jetifying $(( ${#jet_args[@]} / 2 )) AAR(s)"
  java -cp "$JETIFIER_CLASSPATH" "$base/build/Jetify.java" "${jet_args[@]}" 2>&1 | grep -v '^Note: ' || true
  for ((i = 1; i < ${#jet_args[@]}; i += 2)); do
    j=${jet_args[$i]}; n=$(basename "$j" .aar)
    [ -f "$j" ] || { echo "aapt.sh: jetifier made no $j" >&2; exit 1; }
    rm -rf "$out/aar/main/$n"; unzip -qo "$j" -d "$out/aar/main/$n"
  done
fi

# AARs are built by aapt2, whose short form <id name="x"/> aapt (v1) rejects
# ("Found tag id where item is expected"): rewrite it to <item type="id" name="x"/>.
find "$out/aar/main" -path '*/res/values*/*.xml' -print0 |
  xargs -0 -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]+)"[[:space:]]*></id>#<item type="id" name="\1"/>#g'

# Attributes newer than Debian's framework-res (API 29), e.g. android:lStar (API 31) in
# core's <declare-styleable name="ColorStateListItem">: aapt fails "unable to find attribute
# android:lStar". Declare them as local attrs named android_X instead, so the library R keeps
# its field (R.styleable.ColorStateListItem_android_lStar) and the library code still links.
aapt dump resources "$fw" | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*#\1#p' |
  sort -u > "$out/framework-attrs.txt"
grep -rhoE '<attr name="android:[A-Za-z0-9_]+"' "$out/aar/main" --include='*.xml' |
  sed -E 's/.*android:([A-Za-z0-9_]+)"/\1/' | sort -u | comm -23 - "$out/framework-attrs.txt" |
  while read -r a; do
    echo "aapt.sh: android:$a is not in $fw: declaring it as local attr android_$a"
    grep -rlE "<attr name=\"android:$a\"" "$out/aar/main" --include='*.xml' |
      xargs -r sed -i -E "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"float|integer|reference|string|boolean|color|dimension\"/>#g"
  done

# 1) classes.jar (+ libs/*.jar) of each AAR onto the class path:
#    main AARs into target/classes, test-only AARs (androidx.test:monitor) into target/test-classes.
extract() {
  local src=$1 dest=$2 d j
  mkdir -p "$dest"
  [ -d "$src" ] || return 0
  for d in "$src"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
  done
}
# start from empty output dirs so no class of a removed/older AAR lingers (R.java is regenerated
# below, so kotlinc and javac recompile everything anyway)
rm -rf "$out/classes" "$out/test-classes"
extract "$out/aar/main" "$out/classes"
extract "$out/aar/test" "$out/test-classes"

# 2) aapt: app res first (wins), then every AAR's res as overlay; an R class for the app and
#    for each library package that has resources (R.txt non-empty).
res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$out"/aar/main/*/; do
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
done
asset_args=()
if [ -d "$base/src/main/assets" ]; then asset_args=(-A "$base/src/main/assets"); fi
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --custom-package org.quarotia.free.superconnect \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$out/generated-sources/r" \
  ${extra:+--extra-packages "$extra"} \
  -F "$out/resources.ap_"
echo "aapt.sh: R for $(( ${#pkgs[@]} + 1 )) packages, $(( ${#res_args[@]} / 2 )) res dirs -> $out/resources.ap_"
