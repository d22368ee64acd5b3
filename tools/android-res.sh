#!/usr/bin/env bash
# Android part of the Maven build (no SDK here), run in generate-sources:
# unpacks the AARs, puts their classes on the class path, makes R and the resources apk with
# Debian's aapt, the library R classes, Robolectric's test_config.properties and the Kotlin
# Android Extensions plugin jar that the plain kotlin-compiler can load.
# Usage: android-res.sh <basedir> <build dir> <app package> "<source folders>"
set -euo pipefail
shopt -s nullglob
base=$1 target=$2 pkg=$3 sources=$4
cd "$base"

# 0. The source folders in the build (relative to src/main/java), linked under target/src.
rm -rf "$target/src" && mkdir -p "$target/src"
for s in $sources; do
  mkdir -p "$target/src/$(dirname "$s")"
  ln -s "$base/src/main/java/$s" "$target/src/$s"
done
framework=/usr/share/android-framework-res/framework-res.apk
aar_dir=$target/aar classes=$target/classes gen=$target/generated-sources/aapt
mkdir -p "$aar_dir" "$classes" "$gen" "$target/test-classes/com/android/tools"

# 1. Unpack each AAR and patch what Debian's aapt (v1) refuses.
for f in "$target"/aars/*.aar; do
  d=$aar_dir/$(basename "$f" .aar)
  [ -d "$d" ] && continue
  unzip -q -o "$f" -d "$d"
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr )format="[^"]*" (name="android:[^"]*")#\1\2#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
done

# 2. AAR classes into target/classes (javac, test-compile and surefire read them there), and an
#    argfile for kotlinc, which can't resolve nested classes in its own output directory.
if [ ! -f "$classes/.aar-classes" ] || [ -n "$(find "$target/aars" -newer "$classes/.aar-classes" -print -quit)" ]; then
  for d in "$aar_dir"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes"
    done
  done
  touch "$classes/.aar-classes"
fi
{
  printf -- '-classpath\n'
  for j in "$aar_dir"/*/classes.jar "$aar_dir"/*/libs/*.jar; do printf '%s:' "$j"; done
  printf '%s\n' "$(cat "$target/deps.classpath")"
} > "$target/kotlin-classpath.args"

# 3. R.java and the resources apk.
apk=$target/resources.ap_
if [ ! -f "$apk" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml "$target/aars" -newer "$apk" -print -quit)" ]; then
  res_args=(-S src/main/res)
  for d in "$aar_dir"/*/res; do
    [ -d "$d" ] && res_args+=(-S "$d")
  done
  rm -rf "$gen" && mkdir -p "$gen"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I "$framework" -J "$gen" --output-text-symbols "$target" -F "$apk"
  # 4. Each library's own R class, with the symbols of its R.txt.
  lib_args=()
  for d in "$aar_dir"/*/; do
    if [ -s "$d/R.txt" ]; then
      lib_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$lib_pkg" ] && [ "$lib_pkg" != "$pkg" ] && lib_args+=("$lib_pkg" "$d/R.txt")
    fi
  done
  java "$base/tools/LibR.java" "$target/R.txt" "$gen" "${lib_args[@]}"
fi

# 5. Robolectric reads the manifest and resources apk from here.
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$apk
android_custom_package=$pkg
PROPS

# 6. Kotlin Android Extensions (synthetic views) for the plain compiler.
tools=$target/tools
if [ ! -f "$tools/kotlin-android-extensions-unshaded.jar" ]; then
  java -cp "$tools/asm.jar:$tools/asm-commons.jar" "$base/tools/Unshade.java" \
    "$tools/kotlin-android-extensions.jar" "$tools/kotlin-android-extensions-unshaded.jar"
fi
