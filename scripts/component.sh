#!/usr/bin/env bash
# Starts the component service (http://localhost:8081) with what it needs: MariaDB and Redis
# (scripts/services.sh), then the stand-in outside services (stubs/services, http://localhost:8090)
# in the background, then the Spring Boot application in the foreground. Ctrl-C stops both.
# Extra arguments go to Maven, e.g. -o for an offline build.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
STUBS_PORT="${STUBS_PORT:-8090}"
mvn -q "$@" -pl component -am install -DskipTests
mvn -q "$@" -f stubs/services/pom.xml exec:java -Dstubs.port="$STUBS_PORT" &
stubs=$!
trap 'kill "$stubs" 2>/dev/null || true' EXIT
for _ in $(seq 60); do
  (exec 3<>"/dev/tcp/127.0.0.1/$STUBS_PORT") 2>/dev/null && break
  kill -0 "$stubs" 2>/dev/null || { echo "stand-in services did not start" >&2; exit 1; }
  sleep 1
done
mvn -q "$@" -f component/pom.xml spring-boot:run \
  -Dspring-boot.run.arguments="--stubs.url=http://localhost:$STUBS_PORT"
