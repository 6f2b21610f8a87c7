#!/usr/bin/env bash
# Starts the stand-in for the app's server (https on 127.0.0.1:443, ws on 127.0.0.1:9005) unless it
# already answers; `run.sh stop` stops it. Needs root (port 443) and java, javac, keytool on PATH.
set -euo pipefail
cd "$(dirname "$0")"
T=target
up() { (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/9005) 2>/dev/null; }
if [ "${1:-}" = stop ]; then
  if [ -f $T/server.pid ]; then
    pid=$(cat $T/server.pid)
    kill "$pid" 2>/dev/null || true
    for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.2; done
    rm -f $T/server.pid
  fi
  exit 0
fi
up && exit 0
mkdir -p $T/classes
javac -nowarn -d $T/classes src/*.java
if [ ! -f $T/keystore.p12 ]; then
  san=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) if ($i != "localhost") printf "dns:%s,", $i }' ../hosts)
  keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stand-in \
    -ext "SAN=${san}dns:localhost,ip:127.0.0.1" -storetype PKCS12 -keystore $T/keystore.p12.tmp \
    -storepass changeit -keypass changeit
  # the same certificate also as a trusted entry, for trust managers that read only those
  keytool -exportcert -alias stand-in -keystore $T/keystore.p12.tmp -storepass changeit -file $T/cert.der
  keytool -importcert -noprompt -alias stand-in-trusted -file $T/cert.der -keystore $T/keystore.p12.tmp -storepass changeit
  mv $T/keystore.p12.tmp $T/keystore.p12
fi
setsid nohup java -Djava.awt.headless=true -cp $T/classes StandIn "$PWD" >> $T/server.log 2>&1 < /dev/null &
echo $! > $T/server.pid
for _ in $(seq 60); do
  up && exit 0
  kill -0 "$(cat $T/server.pid)" 2>/dev/null || break
  sleep 0.5
done
echo "stand-in server did not start, see $PWD/$T/server.log" >&2
exit 1
