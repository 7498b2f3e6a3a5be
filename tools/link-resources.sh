#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that maven-dependency-plugin copied,
# links the app's and the libraries' resources with Debian's aapt, and writes the R classes and
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar-unpacked $T/r-txt $GEN

# 1. unpack each AAR once; its classes go on the class path (test-only AARs on the test class path)
for dir in aar aar-test; do
  [ -d $T/$dir ] || continue
  out=$T/classes; [ $dir = aar-test ] && out=$T/test-classes
  for aar in $T/$dir/*.aar; do
    name=$(basename "$aar" .aar); u=$T/aar-unpacked/$name
    [ -f $u/.done ] && continue
    rm -rf $u; mkdir -p $u
    (cd $u && jar xf "$OLDPWD/$aar")
    for j in $u/classes.jar $u/libs/*.jar; do
      [ -f "$j" ] && (cd $out && jar xf "$OLDPWD/$j")
    done
    rm -rf $out/META-INF/MANIFEST.MF
    touch $u/.done
  done
done

# 2. link the resources into one apk; the app's res come first so that they win
res=(-S src/main/res)
for u in $T/aar-unpacked/*/; do
  [ -d $u/res ] && [ -n "$(ls -A $u/res)" ] && res+=(-S ${u}res)
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
apk=$T/resources.apk
if [ ! -f $apk ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml ${assets[1]:-} -newer $apk 2>/dev/null | head -1)" ]; then
  rm -rf $GEN/* $T/r-txt/*
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK "${res[@]}" "${assets[@]}" \
    -J $GEN --output-text-symbols $T/r-txt -F $apk.tmp
  mv $apk.tmp $apk

  # 3. an R for each library package, with the names of its R.txt and the ids that aapt gave
  for u in $T/aar-unpacked/*/; do
    [ -s $u/R.txt ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $u/AndroidManifest.xml | head -1)
    [ -n "$pkg" ] && [ ! -f $GEN/${pkg//.//}/R.java ] || continue
    mkdir -p $GEN/${pkg//.//}
    awk -v pkg="$pkg" '
      NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; typ[$2 " " $3] = $1; next }
      ($2 " " $3) in val { k = $2 " " $3; body[$2] = body[$2] "    public static final " typ[k] " " $3 " = " val[k] ";\n" }
      END {
        print "package " pkg ";\npublic final class R {"
        for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]
        print "}"
      }' $T/r-txt/R.txt $u/R.txt > $GEN/${pkg//.//}/R.java
  done
  # the code imports com.pelritix.androidlib.R beside the app's own R
  mkdir -p $GEN/com/pelritix/androidlib
  sed 's/^package com.belnetec;/package com.pelritix.androidlib;/' $GEN/com/belnetec/R.java > $GEN/com/pelritix/androidlib/R.java
fi

# 4. Robolectric reads the manifest and resources from the apk, and the receivers to register from the manifest
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.belnetec
EOF
