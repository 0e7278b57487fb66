#!/usr/bin/env bash
# Run by the pom before compile: unpacks the aars that maven-dependency-plugin copied to target/aars,
# puts their classes where javac and the tests see them, and has Debian's aapt make R (ids stay
# constants) and the resource apk that Robolectric loads (src/test/resources/com/android/tools).
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aars/x aars/test-classes
mkdir -p classes aars/test-classes generated-sources/r
res=() pkgs=()
unpack() { # aar, folder for its classes
    local d=aars/x/$(basename "$1" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "../../../$1")
    if [ -f "$d/classes.jar" ]; then (cd "$2" && jar xf "$OLDPWD/$d/classes.jar"); fi
    x=$d
}
for aar in aars/main/*.aar; do
    unpack "$aar" classes
    if [ -d "$x/res" ]; then res+=(-S "$x/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml")")
done
for aar in aars/test/*.aar; do unpack "$aar" aars/test-classes; done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J generated-sources/r -F resources.ap_
