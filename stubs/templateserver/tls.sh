#!/bin/bash
# Makes the template server's TLS key (target/server.p12) for every host the app names, and a
# trust store holding its certificate (target/truststore.p12) for the JVM that runs the app.
set -e
cd "$(dirname "$0")/../../target"
[ -f truststore.p12 ] && exit 0
rm -f server.p12 server.pem
hosts=templates.example,templates-api.example,cards.example,invite-service.example,invitation-service.example,service.example,greetings.example,media.example
keytool -genkeypair -keystore server.p12 -storetype PKCS12 -storepass changeit -alias server -keyalg RSA \
  -keysize 2048 -validity 3650 -dname CN=templates.example -ext "SAN=dns:${hosts//,/,dns:}"
keytool -exportcert -keystore server.p12 -storepass changeit -alias server -rfc -file server.pem
keytool -importcert -noprompt -keystore truststore.p12 -storetype PKCS12 -storepass changeit -alias server -file server.pem
