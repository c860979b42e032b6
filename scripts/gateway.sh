#!/usr/bin/env bash
# Starts the gateway (http://localhost:8080/gateway) with what it needs: MariaDB and Redis
# (scripts/services.sh), then the stand-in outside services (stubs/services, http://localhost:8090,
# where the insurance core system of setting.properties answers) in the background, then the gateway
# in Jetty in the foreground, its backend services being the in-memory stand-ins of stubs/backend.
# Ctrl-C stops both. Extra arguments go to Maven, e.g. -o for an offline build.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
STUBS_PORT=8090
mvn -q "$@" -pl gateway,stubs/services -am install -DskipTests
mvn -q "$@" -f stubs/services/pom.xml exec:java -Dstubs.port="$STUBS_PORT" &
stubs=$!
trap 'kill "$stubs" 2>/dev/null || true' EXIT
for _ in $(seq 60); do
  (exec 3<>"/dev/tcp/127.0.0.1/$STUBS_PORT") 2>/dev/null && break
  kill -0 "$stubs" 2>/dev/null || { echo "stand-in services did not start" >&2; exit 1; }
  sleep 1
done
mvn "$@" -f gateway/pom.xml jetty:run
