# Packages src/main/res with the ids that R.java gives; $1 is the local Maven repository.
set -e
t=target/res
rm -rf $t && mkdir -p target/monitor && cp -r src/main/res $t
awk 'BEGIN { print "<resources>" } END { print "</resources>" }
  /class [a-z]+ \{/ { type = $5 }
  / = 0x/ { name = $4; if (type == "style") gsub("_", ".", name); sub(";", "", $6)
    printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, $6 }' \
  src/main/java/com/pritelin/mobile/R.java > $t/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S $t -F target/resources.ap_ \
  -I "$1/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar"
cd target/monitor && jar xf "$1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar" classes.jar
