/*
 * Plain data holder that Gson fills by reflection, matching JSON keys to these field names; there
 * are only getters, so an entry is read-only once parsed. A key missing from the JSON leaves its
 * field at null or 0, as with the "[{}]" entry in MainActivityTest.
 */
package com.vpnapp.core.model;

/**
 * One VPN server, as Gson reads it from the JSON list stored under "running server".
 */
public class ServerEntry {

    private String countryName;
    private String hostName;
    private String ipAddress;
    /**
     * Kept as text; in ServerActivityTest an empty port shows fallbackPort (1194) instead, and an
     * empty countryCode shows fallbackCountryCode in upper case.
     */
    private String port;
    private int fallbackPort;
    private String countryCode;
    private String fallbackCountryCode;
    /**
     * speed is shown in SI units (1500000 as "1.5 MB"), while totalTraffic, though text, is shown
     * in binary units ("2048" as "2.0 KiB").
     */
    private long speed;
    private int ping;
    private int score;
    private long vpnSessions;
    private long uptime;
    private long totalUsers;
    private String totalTraffic;
    private String loggingPolicy;
    private String operatorName;
    private String operatorMessage;

    public String getCountryName() {
        return countryName;
    }

    public String getHostName() {
        return hostName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getPort() {
        return port;
    }

    public int getFallbackPort() {
        return fallbackPort;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFallbackCountryCode() {
        return fallbackCountryCode;
    }

    public long getSpeed() {
        return speed;
    }

    public int getPing() {
        return ping;
    }

    public int getScore() {
        return score;
    }

    public long getVpnSessions() {
        return vpnSessions;
    }

    public long getUptime() {
        return uptime;
    }

    public long getTotalUsers() {
        return totalUsers;
    }

    public String getTotalTraffic() {
        return totalTraffic;
    }

    public String getLoggingPolicy() {
        return loggingPolicy;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorMessage() {
        return operatorMessage;
    }
}
