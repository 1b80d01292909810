#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt into live.channels.tv.R (and the same ids under the
# packages that the code imports), and puts each AndroidX AAR's classes where javac, kotlinc and the tests
# see them. Run by Maven at generate-sources; paths are relative to the project root.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r

# 1. Unpack the AARs: classes to the class paths, res folders to compile with the app's.
extra=unnamed:live.channels.tv.player
res_args=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-res/$name
  case $name in androidx.test.*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$dest"
    done
    # aapt v1 does not read aapt2-only forms.
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's|<id name="([^"]+)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="(android:[^"]+)"|<attr name="\1"|g' \
        -e 's|<attr name="(android:[^"]+)" format="[^"]*"|<attr name="\1"|g'
    fi
  fi
  case $name in androidx.test.*) continue ;; esac
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    extra="$extra:$pkg"
  fi
done

# 2. Framework attributes newer than framework-res.apk (API 29): a stub "android" package with their real ids.
stub=$T/android-attrs
if [ ! -f $stub/attrs.apk ]; then
  mkdir -p $stub/res/values
  all=$(ls $T/android-all/android-all-*.jar | head -1)
  aapt dump resources $FRAMEWORK | sed -n -E 's/.*spec resource 0x[0-9a-f]+ android:attr\/([A-Za-z0-9_]+):.*/\1/p' | sort -u > $stub/known.txt
  javap -constants -cp "$all" 'android.R$attr' | sed -n -E 's/.*public static final int ([A-Za-z0-9_]+) = (-?[0-9]+);.*/\1 \2/p' \
    | sort -k1,1 | join -v1 - $stub/known.txt > $stub/missing.txt
  {
    echo '<resources>'
    while read -r name id; do
      printf '<attr name="%s"/><public type="attr" name="%s" id="0x%08x"/>\n' "$name" "$name" "$id"
    done < $stub/missing.txt
    echo '</resources>'
  } > $stub/res/values/attrs.xml
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $stub/AndroidManifest.xml
  aapt package -f -x -M $stub/AndroidManifest.xml -S $stub/res -F $stub/attrs.apk
fi

# 3. One aapt run: the app's res first, so that it wins over the libraries' duplicates.
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FRAMEWORK -I $stub/attrs.apk -m -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_ 2> $T/aapt.log || { cat $T/aapt.log; exit 1; }

# 4. aapt writes a javadoc block per field; without them javac takes half the time.
find $T/generated-sources/r -name R.java -print0 | xargs -0 sed -i -E '/^\s*\/\*\*/,/\*\//d'
