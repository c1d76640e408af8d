/*
 * Holds one packet in the star-topology simulation: its length in bits, its arrival time at hub G,
 * and its destination.
 */
package networkmodel;

class Packet{

    /**
     * Route codes that NetworkWidget compares to choose which finishing time a forwarded packet
     * updates.
     */
    public static final int TARGETD=1;
    public static final int TARGETE=2;
    public static final int TARGETF=3;

    private int packetLength;
    private double arrivalTime;
    private int target;

    public Packet(int packetLength, double arrivalTime,int target){
        this.packetLength=packetLength;
        this.arrivalTime=arrivalTime;
        this.target=target;
    }

    public int getTarget(){
        return target;
    }

    public int getPacketLength(){
        return packetLength;
    }

    public double getArrivalTime(){
        return arrivalTime;
    }
}
