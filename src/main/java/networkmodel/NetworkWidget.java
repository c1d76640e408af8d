/*
 * Computes transmission-time figures for circuit- and packet-switched networks and paints them
 * beside a drawing of either a two-node tandem link or a star in which three sources reach three
 * destinations through hub G. Each setter stores its inputs, builds a five-line commentary array
 * and calls repaint. paint then draws the topology chosen by showTandem plus whichever commentary
 * arrays are non-null, with the last line in bold. The single-length overloads serve the tandem
 * and the three-length overloads serve the star; the star packet model simulates one queue at G,
 * kept ordered by insert. showTandem empties both arrays so that figures from one topology are not
 * drawn over the other.
 */
package networkmodel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JPanel;

//this panel contains the drawn router networks and, when necessary,
//commentary on their operation
public class NetworkWidget extends JPanel {

  /**
   * The per-route lengths AD, BE and CF hold the star topology's three messages in bits;
   * messageLength holds the tandem message.
   */
  private int messageLength;
  private int messageLengthAD;
  private int messageLengthBE;
  private int messageLengthCF;
  /**
   * Rate is in bits per second and delay in seconds, as the commentary labels show; both
   * topologies share these fields, and whichever setter ran last overwrites them.
   */
  private double rate;
  private double delay;
  private double setUpTime;
  private int packetLimit;
  private int packetHeader;
  private double routingDelay;


  //to keep track of which topology is currently in use
  private boolean tandem=true;

  //used in commentary derived from message length, transmission rate and transmission delay
  private double packetTime;
  /**
   * For the star, circuitTime is the finishing time of the last of three circuits that run one
   * after another.
   */
  private double circuitTime;


  /**
   * These are null until a setter or showTandem runs; paint skips null arrays, and the empty
   * arrays that showTandem sets draw nothing.
   */
  private String packetCommentary[];
  private String circuitCommentary[];

  //Construct the panel
  public NetworkWidget() {
  }

  //shows the spoke and hub topology (if false is passed). Else shows the tandem topology
  public void showTandem(boolean status) {
    tandem=status;
    // Clearing both arrays keeps figures from the previous topology off the new drawing until its
    // dialog sets fresh ones.
    circuitCommentary=new String[0];
    packetCommentary=new String[0];
    repaint();
  }

  //initialise circuit switching parameters
  public void setCircuitSwitchingParameters(int messageLength, double rate, double delay, double setUpTime) {
    this.messageLength = messageLength;
    this.rate = rate;
    this.delay = delay;
    this.setUpTime = setUpTime;


    // Adds the setup time, the time to send the whole message at the line rate, and the
    // propagation of the last bit: 1000 bits at 1000 bits/s with 0.5s setup and 0.01s delay give
    // 0.5+1+0.01 = 1.51s.
    circuitTime = setUpTime + (messageLength / rate) + delay;


    circuitCommentary = new String[5];
    circuitCommentary[0] = messageLength + "bit message @ " + rate + "bits/sec";
    circuitCommentary[1] = "Set up time       : " + setUpTime + "s";
    // Recovers messageLength/rate by subtracting the other two terms from the total.
    circuitCommentary[2] = "Transfer time     : " + (circuitTime - setUpTime - delay) + "s";
    circuitCommentary[3] = "Delay for last bit: " + delay + "s";
    circuitCommentary[4] = "Total             : " + circuitTime + "s";

    repaint();
  }

  //initialise packet switching parameters
  public void setPacketSwitchingParameters(int messageLength, double rate, double delay, int packetLimit,
                                           int packetHeader, double routingDelay) {
    this.messageLength = messageLength;
    this.rate = rate;
    this.delay = delay;

    this.packetLimit = packetLimit;
    this.packetHeader = packetHeader;
    this.routingDelay = routingDelay;

    //some derived variables
    int packetBody = packetLimit - packetHeader;

    // packetLimit minus packetHeader is the payload per packet; if the two are equal it is zero
    // and this division throws ArithmeticException.
    int wholePackets = messageLength / packetBody;
    int remainder = messageLength % packetBody;

    // Rounds up so a partial payload still gets its own packet: 1100 bits with 250-bit bodies give
    // 4 whole packets plus one for the 100 bits left, 5 in all.
    if (remainder != 0) {
      wholePackets++;
    }

    packetCommentary = new String[5];
    packetCommentary[0] = messageLength + "bit message @ " + rate + "bits/sec";
    packetCommentary[1] = "Packets needed              : " + wholePackets;
    packetCommentary[2] = "Additional bits for headers : " + wholePackets * packetHeader + "bits";
    packetCommentary[3] = "Delay for last bit          : " + delay + "s";

    // Every packet carries a header, so 5 packets with 50-bit headers add 250 bits to be sent.
    int totalToTransmit = messageLength + wholePackets * packetHeader;

    // Sums one routing delay per packet, the time to push all message and header bits at the rate,
    // and one propagation delay for the last bit.
    packetTime = wholePackets * routingDelay;
    packetTime += totalToTransmit / rate;
    packetTime += delay;

    packetCommentary[4] = "Total time taken     : " + packetTime + "s";

    repaint();
  }

    public void setCircuitSwitchingParameters(int messageLengthAD, int messageLengthBE, int messageLengthCF,
        double rate, double delay, double setUpTime) {
      this.messageLengthAD=messageLengthAD;
      this.messageLengthBE=messageLengthBE;
      this.messageLengthCF=messageLengthCF;

      this.rate=rate;
      this.delay=delay;
      this.setUpTime=setUpTime;

      this.packetLimit=packetLimit;
      this.packetHeader=packetHeader;
      this.routingDelay=routingDelay;

      //1 setup time, the transfer time and 2 propagation delays
      //(source to G, G to destination)
      double timeForAD=setUpTime+(messageLengthAD/rate)+2*delay;

      //another set up time is necessary, since we killed everything
      //has to be rebuilt for this new transmission
      double timeForBE=timeForAD+setUpTime+(messageLengthBE/rate)+2*delay;

      // The three circuits run in sequence, so each time is cumulative: BE starts only when AD
      // finishes, and CF only when BE finishes.
      double timeForCF=timeForBE+setUpTime+(messageLengthCF/rate)+2*delay;

      circuitTime=timeForCF;


      circuitCommentary = new String[5];
      circuitCommentary[0] = "A to D Time taken : " + timeForAD + "s";
      circuitCommentary[1] = "B to E Time taken : " + timeForBE + "s";
      circuitCommentary[2] = "C to F Time taken : " + timeForCF + "s";
      // The average is taken over these cumulative finishing times, not over each circuit's own
      // duration.
      circuitCommentary[3] = "Average time taken :" + (timeForAD+timeForBE+timeForCF)/3 +"s";
      circuitCommentary[4] = "Total time taken  : " + circuitTime + "s";

      repaint();
    }

    //initialise packet switching parameters
    public void setPacketSwitchingParameters(int messageLengthAD, int messageLengthBE, int messageLengthCF,
        double rate, double delay, int packetLimit,
        int packetHeader, double routingDelay) {

      // Collects the packets from all three sources, kept sorted by arrival time at hub G so the
      // loop below can serve them first-come first-served.
      LinkedList queueAtG = new LinkedList();
      // Each source starts sending at time 0 independently, which is why currentTime is reset
      // before each source's packets.
      double currentTime=0.0;

      int fullPackets=messageLengthAD/(packetLimit-packetHeader);
      int remainder=(messageLengthAD)%(packetLimit-packetHeader);

      for(int i=0;i<fullPackets;i++){
          // A full packet leaves its source after a routing delay plus packetLimit/rate seconds,
          // and reaches G one propagation delay later.
          currentTime=currentTime+routingDelay+(packetLimit/rate);
          queueAtG=insert(new Packet(packetLimit,currentTime+delay,Packet.TARGETD),queueAtG);
      }

      // The last partial packet carries the leftover payload plus its header; for example, 100
      // payload bits with a 50-bit header make a 150-bit packet.
      if(remainder>0){//i.e. theres a remainder
          currentTime=currentTime+routingDelay+((packetHeader+remainder)/rate);
          queueAtG=insert(new Packet(packetHeader+remainder,currentTime+delay,Packet.TARGETD),queueAtG);
      }

      currentTime=0.0;

      fullPackets=messageLengthBE/(packetLimit-packetHeader);
      remainder=(messageLengthBE)%(packetLimit-packetHeader);

      for(int i=0;i<fullPackets;i++){
          currentTime=currentTime+routingDelay+(packetLimit/rate);
          queueAtG=insert(new Packet(packetLimit,currentTime+delay,Packet.TARGETE),queueAtG);
      }
      if(remainder>0){//i.e. theres a remainder
          currentTime=currentTime+routingDelay+((packetHeader+remainder)/rate);
          queueAtG=insert(new Packet(packetHeader+remainder,currentTime+delay,Packet.TARGETE),queueAtG);
      }

      currentTime = 0.0;

      fullPackets = messageLengthCF / (packetLimit - packetHeader);
      remainder = (messageLengthCF) % (packetLimit - packetHeader);

      for (int i = 0; i < fullPackets; i++) {
          currentTime = currentTime + routingDelay + (packetLimit / rate);
          queueAtG = insert(new Packet(packetLimit, currentTime + delay, Packet.TARGETF), queueAtG);
    }
    if (remainder > 0) { //i.e. theres a remainder
        currentTime = currentTime + routingDelay + ( (packetHeader + remainder) / rate);
        queueAtG = insert(new Packet(packetHeader + remainder, currentTime + delay, Packet.TARGETF), queueAtG);
    }

    double timeForAD=0.0;
    double timeForBE=0.0;
    double timeForCF=0.0;

    // Simulates G forwarding the merged queue one packet at a time over a single outgoing link.
    Iterator itr=queueAtG.iterator();

    currentTime=0.0;
    while (itr.hasNext()){
        Packet currPacket=(Packet)itr.next();

        // If G is idle it waits for the packet to arrive; otherwise the packet waits until G has
        // finished the previous one.
        if(currentTime<currPacket.getArrivalTime()){ //arrived later than time we're at
            currentTime=currPacket.getArrivalTime();
        }

        // Forwarding costs another routing delay plus transmission at the same rate, then one
        // propagation delay to reach the destination.
        currentTime+=routingDelay+(currPacket.getPacketLength()/rate);
        double timeAtDestination=currentTime+delay;

        // A route's packets are served in order, so the last one seen for a target sets that
        // route's finishing time; a route with no packets stays at 0.
        if(currPacket.getTarget()==Packet.TARGETD){
            timeForAD=timeAtDestination;
        }else if(currPacket.getTarget()==Packet.TARGETE){
            timeForBE=timeAtDestination;
        }else if (currPacket.getTarget()==Packet.TARGETF){
            timeForCF=timeAtDestination;
        }
    }
    // The overall time is the moment the last route finishes.
    double totalTime=Math.max(Math.max(timeForAD,timeForBE),timeForCF);



    packetCommentary = new String[5];
    packetCommentary[0] = "A to D time taken  : " + timeForAD + "s";
    packetCommentary[1] = "B to E time taken  : " + timeForBE + "s";
    packetCommentary[2] = "C to F time taken  : " + timeForCF + "s";
    packetCommentary[3] = "Average time taken :" + (timeForAD+timeForBE+timeForCF)/3+"s";
    packetCommentary[4] = "Total time taken   :" + totalTime + "s";

    repaint();
    }

    //returns a new list with the packet inserted in order of arrival time
    private LinkedList insert(Packet toInsert,LinkedList insertInto){
        // Builds a new list and drains insertInto with removeFirst, so the argument ends up empty
        // and callers must use the returned list.
        LinkedList head=new LinkedList();

        while(!insertInto.isEmpty()){
            Packet currPacket=(Packet)insertInto.removeFirst();
            // The strict less-than places a new packet after any packet with an equal arrival
            // time, so ties keep insertion order: AD before BE before CF.
            if(toInsert.getArrivalTime()<currPacket.getArrivalTime()){
                head.add(toInsert);
                head.add(currPacket);
                head.addAll(insertInto);
                return head;
            }
            head.add(currPacket);
        }

        // Reached when the list is empty or when every existing packet arrives no later than the
        // new one.
        head.add(toInsert);
        return head;
    }

    /**
     * Fills a black copy offset by 4 pixels first and then the white oval over it, so only the
     * bottom-right edge shows as a shadow.
     */
    private void drawShadowOval(Graphics g, int x, int y, int w, int h) {
    g.setColor(Color.black);
    g.fillOval(x + 4, y + 4, w, h);
    g.setColor(Color.white);
    g.fillOval(x, y, w, h);
    g.setColor(Color.black);
    g.drawOval(x, y, w, h);
  }

  //Draw the component
  public void paint(Graphics g) {
    // Clears the whole panel to white, because paint is overridden directly and draws everything
    // itself.
    g.setColor(Color.white);
    g.fillRect(0, 0, this.getWidth(), this.getHeight());
    if (tandem) {
      drawShadowOval(g, 130, 50, 60, 60);
      drawShadowOval(g, 450, 50, 60, 60);

      //draw line
      g.drawLine(190, 80, 450, 80);

      g.setFont(new Font("Dialog", Font.PLAIN, 32));
      g.drawString("A", 150, 90);
      g.drawString("B", 470, 90);

      g.setFont(new Font("Dialog", Font.PLAIN, 16));
      g.drawString("circuit network", 260, 75);

      if(circuitCommentary!=null){
              g.setFont(new Font("Courier New", Font.PLAIN, 12));
              for (int i = 0; i < circuitCommentary.length; i++) {
                  // Only the last line, the total, switches to bold; the font stays bold from that
                  // point on.
                  if(i==(circuitCommentary.length-1)){ //set total to bold
                      g.setFont(new Font("Courier New", Font.BOLD, 12));
                  }
                  g.drawString(circuitCommentary[i], 195, 100+20*i);
        }
      }

      drawShadowOval(g, 130, 290, 60, 60);
      drawShadowOval(g, 450, 290, 60, 60);

      //draw line
      g.drawLine(190, 320, 450, 320);

      g.setFont(new Font("Dialog", Font.PLAIN, 32));
      g.drawString("A", 150, 330);
      g.drawString("B", 470, 330);

      g.setFont(new Font("Dialog", Font.PLAIN, 16));
      g.drawString("packet network", 260, 315);

      if(packetCommentary!=null){
              g.setFont(new Font("Courier New", Font.PLAIN, 12));
            for (int i = 0; i < packetCommentary.length; i++) {
                if(i==(packetCommentary.length-1)){ //set total to bold
                    g.setFont(new Font("Courier New", Font.BOLD, 12));
                }
                g.drawString(packetCommentary[i], 195, 340+20 * i);

            }
      }
    }

    else { //draw spoke-hub
      // Shifts every following coordinate 30 pixels to the left for the star layout.
      g.translate( -30, 0);

      //draw spokes joining points
      g.setColor(Color.black);

      //A, B and C to G
      g.drawLine(70, 100, 230, 220);
      g.drawLine(70, 220, 230, 220);
      g.drawLine(70, 330, 230, 220);

      //G to D, E and F
      g.drawLine(230, 220, 390, 100);
      g.drawLine(230, 220, 390, 220);
      g.drawLine(230, 220, 390, 330);

      //BASE CIRCLES
      //A
      drawShadowOval(g, 40, 70, 60, 60);
      //B
      drawShadowOval(g, 40, 190, 60, 60);
      //C
      drawShadowOval(g, 40, 300, 60, 60);

      //G
      drawShadowOval(g, 200, 190, 60, 60);

      //D
      drawShadowOval(g, 360, 70, 60, 60);
      //E
      drawShadowOval(g, 360, 190, 60, 60);
      //F
      drawShadowOval(g, 360, 300, 60, 60);

      //DRAW LABELS
      g.setFont(new Font("Dialog", Font.PLAIN, 32));
      g.drawString("A", 60, 110);
      g.drawString("B", 60, 230);
      g.drawString("C", 60, 340);

      g.drawString("G", 220, 230);

      g.drawString("D", 380, 110);
      g.drawString("E", 380, 230);
      g.drawString("F", 380, 340);

      g.setFont(new Font("Dialog", Font.PLAIN, 14));
      g.drawString("circuit network", 480, 25);


      if (circuitCommentary != null) {
        g.setFont(new Font("Courier New", Font.PLAIN, 11));
        for (int i = 0; i < circuitCommentary.length; i++) {
            if(i==(circuitCommentary.length-1)){ //set total to bold
                // The star view draws its plain lines at size 11 but its bold total at size 12.
                g.setFont(new Font("Courier New", Font.BOLD, 12));
            }

            g.drawString(circuitCommentary[i], 435, 50 + 20*i);
        }
      }

      //write 'packet network'
      g.setFont(new Font("Dialog", Font.PLAIN, 14));
      g.drawString("packet network", 480, 225);

      if (packetCommentary != null) {
        g.setFont(new Font("Courier New", Font.PLAIN, 11));
        for (int i = 0; i < packetCommentary.length; i++) {
            if(i==(packetCommentary.length-1)){ //set total to bold
                g.setFont(new Font("Courier New", Font.BOLD, 12));
            }
            g.drawString(packetCommentary[i], 435, 250 + 20*i);
        }
      }
    }
  }


}
