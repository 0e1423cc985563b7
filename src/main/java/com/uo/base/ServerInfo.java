package com.uo.base;

/**
 * Where the game server answers. The start and the tests point it at their server on loopback.
 */
public final class ServerInfo {
    public static String baseUrl = System.getProperty("uo.server", "http://127.0.0.1:8080");
}
