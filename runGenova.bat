@echo off
rem Starts GENOVA from the built jar (mvn package builds it).
cd /d "%~dp0"
java -jar target\genova.jar %*
