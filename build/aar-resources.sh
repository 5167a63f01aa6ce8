#!/bin/sh
# Run by the Maven build (pom.xml, generate-sources) inside target/. copy-dependencies has put every AAR in
# aar/; this unpacks each one: its classes.jar into classes/, its resources beside it in aar/x/NAME/. Then
# Debian's aapt packages a copy of the manifest with the AARs' resources into app.ap_ (which Robolectric
# loads) and writes the libraries' R classes into generated-sources/r. The app's own R is
# src/main/java/.../R.java.
set -e
manifest=$1
framework=$2
rm -rf aar/x generated-sources/r
mkdir -p classes generated-sources/r aar/x
res=""
packages=""
for aar in aar/*.aar; do
    dir=aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
    if [ -d "$dir/res" ]; then
        # aapt 1 reads <item type="id" .../> but not the newer <id .../> tag
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res="$res -S $dir/res"
    fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
done
# this aapt (framework API 29) knows no foregroundServiceType "systemExempted": its copy drops that line
sed '/android:foregroundServiceType=/d' "$manifest" > AndroidManifest.xml
aapt package -f -m -M AndroidManifest.xml -I "$framework" $res --auto-add-overlay \
    --extra-packages "${packages#:}" -J generated-sources/r -F app.ap_
rm generated-sources/r/com/drarobex/main/R.java
