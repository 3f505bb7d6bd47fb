#!/bin/sh
# Makes the stand-in server's TLS certificate (for every host under stubs/site) and a Java trust
# store that holds it. Usage: make-cert.sh OUT_DIR
set -e
out="$1"
mkdir -p "$out"
cd "$(dirname "$0")"
names=$(ls site | sed 's/^/DNS:/' | paste -sd, -)
openssl req -x509 -newkey rsa:2048 -nodes -days 30 -subj /CN=stub.example \
	-addext "subjectAltName=$names" -keyout "$out/stub-key.pem" -out "$out/stub-cert.pem" 2>/dev/null
rm -f "$out/stub-trust.jks"
keytool -importcert -noprompt -alias stub -file "$out/stub-cert.pem" -keystore "$out/stub-trust.jks" \
	-storepass changeit >/dev/null 2>&1
