/*
 * Lifecycle flag checked by HeartBeatThread before it enters the heartbeat loop.
 */
package socket.udp;

public enum ServiceState {
   Running,
   Exit;
}
