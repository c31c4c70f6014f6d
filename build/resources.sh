#!/bin/bash
# Links the app's resources with those of its Android libraries through Debian's aapt:
# R classes into target/generated-sources/r and the resource APK that Robolectric reads.
# Each library's classes.jar is unpacked into target/classes (androidx.test's monitor into
# target/test-classes), since Maven puts no AAR on a class path.
set -e
framework="$1"
cd "$(dirname "$0")/.."
top="$PWD"
target="$top/target"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

for aar in "$target"/aars/*.aar; do
    lib="$target/aar/$(basename "$aar" .aar)"
    [ -d "$lib" ] || unzip -qo "$aar" -d "$lib"
done

res_args=()
packages=()
for lib in "$target"/aar/*/; do
    name=$(basename "$lib")
    if [ -f "$lib/classes.jar" ]; then
        case "$name" in monitor|espresso-idling-resource) out="$target/test-classes";; *) out="$target/classes";; esac
        (cd "$out" && unzip -qo "$lib/classes.jar")
    fi
    case "$name" in monitor|espresso-idling-resource) continue;; esac
    if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
        # aapt 1 refuses three aapt 2 forms: rewrite the unpacked copies.
        find "$lib/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        find "$lib/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$lib/res")
        package=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        # androidx.cardview's R is the project's own (src/main/java/androidx/cardview/R.java).
        [ "$package" != androidx.cardview ] && packages+=("$package")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -I "$framework" --auto-add-overlay \
    --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.mitetia.edic
PROPS
