#!/usr/bin/env bash
# Starts the servers the programs use on this machine, if they are not up yet: MariaDB (databases
# `gateway` and `component`, user agency/agency on localhost) and Redis on their default ports.
set -euo pipefail
if ! mysqladmin ping --silent >/dev/null 2>&1; then
  (service mariadb start || service mysql start) >/dev/null
  for _ in $(seq 30); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS gateway CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS component CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'agency'@'localhost' IDENTIFIED BY 'agency';
CREATE USER IF NOT EXISTS 'agency'@'127.0.0.1' IDENTIFIED BY 'agency';
GRANT ALL ON gateway.* TO 'agency'@'localhost';
GRANT ALL ON gateway.* TO 'agency'@'127.0.0.1';
GRANT ALL ON component.* TO 'agency'@'localhost';
GRANT ALL ON component.* TO 'agency'@'127.0.0.1';
SQL
redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes --bind 127.0.0.1 --save '' >/dev/null
