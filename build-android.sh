#!/usr/bin/env bash
# Android build steps for a plain-JVM (Robolectric-hosted) Maven build.
# Called by exec-maven-plugin in generate-sources with the project base dir.
#  1. each AAR listed by dependency:build-classpath (target/aar-main.txt, target/aar-test.txt):
#     its classes.jar (and libs/*.jar) are unpacked into target/classes or target/test-classes,
#     its res/ and package name are collected.
#  2. app res + AAR res are staged and fixed up for aapt v1 (tools/ResFix.java), then Debian's aapt
#     links them against the API-29 framework-res.apk (+ a generated framework-ext.apk for API 30-35
#     symbols): R.java for the app package and the second app package, target/R.txt, target/resources.ap_;
#     then tools/RGen.java writes each library's R from its R.txt with the linked ids.
#  3. com/android/tools/test_config.properties for Robolectric goes to target/test-classes.
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
T="$B/target"
APP_PKG=ru.jaltatec.app
EXTRA_APP_PKGS=mosreg.dnevnik.app
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# 0. sources: src/main/java less the files that excluded-files.txt lists (a path under src/main/java a line,
#    then its reason after "#"), copied to target/app-src, which pom.xml compiles
SRC="$T/app-src"; rm -rf "$SRC"; mkdir -p "$SRC"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$B/excluded-files.txt" > "$T/excluded.lst"
(cd "$B/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | grep -vxF -f "$T/excluded.lst" > "$T/sources.lst"; tar -cf - -T "$T/sources.lst" | tar -xf - -C "$SRC")

# 1. AARs
AARS="$T/aars"; rm -rf "$AARS"; mkdir -p "$AARS" "$T/classes" "$T/test-classes"
unpack() { # list-file classes-dir; prints the unpacked AAR dirs in class path order
  local list="$1" dest="$2"
  [ -s "$list" ] || return 0
  { tr ':' '\n' < "$list"; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    d="$AARS/$(basename "$aar" .aar)"
    mkdir -p "$d"; unzip -qq -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -d "$dest"; fi
    done
    echo "$d"
  done
  rm -f "$dest/module-info.class" "$dest/META-INF/MANIFEST.MF"
}
mapfile -t main_dirs < <(unpack "$T/aar-main.txt" "$T/classes")
unpack "$T/aar-test.txt" "$T/test-classes" >/dev/null

res_dirs=(); lib_r=()
for d in "${main_dirs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_dirs+=("$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ]; then lib_r+=("$p=$d/R.txt"); fi
  fi
done

# 2. resources. aapt v1 has no "navigation" type: app res/navigation*/ moves to xml*/, @navigation/
#    references become @xml/, and each R.java gets an R.navigation alias class afterwards.
APPRES="$T/res-app"; rm -rf "$APPRES"; cp -r "$B/src/main/res" "$APPRES"
nav_names=()
for nd in "$APPRES"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$APPRES/xml${nd#"$APPRES"/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do nav_names+=("$(basename "$f" .xml)"); mv "$f" "$xd/"; done
  rmdir "$nd"
done
if [ ${#nav_names[@]} -gt 0 ]; then grep -rl '@navigation/' "$APPRES" | xargs -r sed -i 's#@navigation/#@xml/#g'; fi
java "$B/tools/ResFix.java" "$APPRES" "${res_dirs[@]}"

# API 29's framework-res lacks newer public framework resources (android:lStar, @android:color/system_*):
# a small package "android" (id 0x01) declaring them with android-all's ids goes in as a second -I.
FWX="$T/framework-ext"; rm -rf "$FWX"; mkdir -p "$FWX"
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$FWX/AndroidManifest.xml"
java "$B/tools/FrameworkExt.java" "$(cat "$T/android-all.txt")" "$FRAMEWORK" "$FWX/res"
aapt package -f -x -M "$FWX/AndroidManifest.xml" -S "$FWX/res" -F "$FWX/framework-ext.apk"

GEN="$T/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
s_args=(-S "$APPRES"); for r in "${res_dirs[@]}"; do s_args+=(-S "$r"); done
assets=(); if [ -d "$B/src/main/assets" ]; then assets=(-A "$B/src/main/assets"); fi
# (aapt warns for every lookup that the second "android" package can't answer: those lines are dropped)
rc=0; aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK" -I "$FWX/framework-ext.apk" "${s_args[@]}" "${assets[@]}" \
  --extra-packages "$EXTRA_APP_PKGS" --output-text-symbols "$T" -J "$GEN" -F "$T/resources.ap_" > "$T/aapt.log" 2>&1 || rc=$?
grep -v -e '^ResourceType W' -e '^warning: Package not found for resource' "$T/aapt.log" >&2 || true
[ $rc -eq 0 ] || { echo "aapt failed ($rc)" >&2; exit $rc; }
java "$B/tools/RGen.java" "$T/R.txt" "$GEN" "${lib_r[@]}"

if [ ${#nav_names[@]} -gt 0 ]; then
  names=$(printf '%s\n' "${nav_names[@]}" | sort -u | paste -sd'|')
  find "$GEN" -name R.java | while read -r r; do
    decl=$(awk -v names="^($names)=" '/public static final class xml /{x=1;next} x&&/^    }/{x=0}
      x&&/public static final int/{split($0,a,"int ");if(a[2]~names)print}' "$r")
    if [ -n "$decl" ]; then
      awk -v decl="$decl" '{print} /^public final class R /{print "    public static final class navigation {\n" decl "\n    }"}' "$r" > "$r.tmp"
      mv "$r.tmp" "$r"
    fi
  done
fi

# 3. Robolectric's build-system configuration
CFG="$T/test-classes/com/android/tools"; mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android: ${#main_dirs[@]} AARs, ${#res_dirs[@]} with res, ${#lib_r[@]} library R classes"
