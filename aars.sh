#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) right after dependency:build-classpath
# wrote target/aars.txt: the resolved AAR files, transitive, in Maven's dependency order.
#  1. unzips each AAR to target/aars/NAME/, and its classes.jar + libs/*.jar into target/classes,
#     so javac (main and test) and surefire/Robolectric see the library classes;
#  2. merges the libraries' <application> entries into target/AndroidManifest.xml and their
#     assets/ into target/assets/ (next to the app's src/main/assets);
#  3. runs aapt once over the app's res/ (first = wins) and every library's res/, writing R.java
#     for the app and for each library package that has resources, and the binary resource
#     apk target/resources.ap_ that Robolectric's binary-resources mode loads.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # apt-get install aapt android-framework-res
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
mkdir -p "$T/aars" "$T/classes" "$T/generated-sources/r" "$T/assets"
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$T/assets/"; fi
res=(-S src/main/res)
pkgs=()
entries=""
for aar in $(tr ':' ' ' < "$T/aars.txt"); do
  d="$T/aars/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt1 does not know aapt2's <id name=".."/> tag (lifecycle 2.3, savedstate 1.1)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/assets" ]; then cp -rn "$d/assets/." "$T/assets/"; fi    # app assets win
  if grep -q '</application>' "$d/AndroidManifest.xml"; then    # providers, services, meta-data...
    entries+=$(sed -z 's/.*<application[^>]*>\(.*\)<\/application>.*/\1/; s/\s*tools:[A-Za-z]*="[^"]*"//g' \
               "$d/AndroidManifest.xml")
  fi
done
app=$(< src/main/AndroidManifest.xml)
printf '%s\n%s\n    </application>%s\n' "${app%%</application>*}" "$entries" "${app#*</application>}" |
  sed "s/\${applicationId}/$APP_PKG/g" > "$T/AndroidManifest.xml"

aapt package -f -m --auto-add-overlay -M "$T/AndroidManifest.xml" "${res[@]}" -A "$T/assets" -I "$FRAMEWORK" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
