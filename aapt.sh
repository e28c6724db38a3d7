set -e
cd target
mkdir -p r
res=()
for aar in aar/*.aar; do
  d=${aar%.aar}; unzip -qo "$aar" classes.jar 'res/*' -d "$d" || true
  unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && { grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/'; res+=(-S "$d/res"); }
done
aapt package -f -m --auto-add-overlay --non-constant-id -J r -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F trakzee.ap_ --extra-packages \
  androidx.fragment:androidx.core:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.savedstate:androidx.activity:com.google.android.gms.common
javac -d classes $(find r -name R.java)
