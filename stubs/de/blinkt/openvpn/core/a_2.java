// Stand-in for the VPN core's state holder, which no registry serves: only the flag that
// ServerActivity reads.
package de.blinkt.openvpn.core;

public class a_2 {

    /** True while a VPN connection is up. */
    public static boolean b;
}
