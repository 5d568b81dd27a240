/*
 * Message kinds; the encoder writes each constant's ordinal as the type field, so reordering
 * constants changes the encoded values.
 */
package socket.udp;

public enum MessageType {
   NA,
   IA,
   IR,
   OC,
   OD,
   MS,
   MC,
   HB,
   RC,
   SU,
   BC,
   FC,
   NR,
   SI,
   CU;
}
