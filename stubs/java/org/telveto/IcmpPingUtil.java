// Stands in for the ICMP ping library the VPN SDK names org.telveto.IcmpPingUtil (not served):
// one echo to a host, timed. Java reaches ICMP only through InetAddress.isReachable, which falls
// back to a TCP echo where raw sockets are not allowed; packetSize is kept but not applied.
package org.telveto;

import java.io.IOException;
import java.net.InetAddress;

public final class IcmpPingUtil
{
    private IcmpPingUtil()
    {
    }

    public static Request createIcmpPingRequest()
    {
        return new Request();
    }

    public static Response executePingRequest(Request request)
    {
        Response response = new Response();
        long start = System.currentTimeMillis();
        try
        {
            response.successFlag = InetAddress.getByName(request.host).isReachable((int) request.timeout);
        }
        catch (IOException e)
        {
            response.successFlag = false;
        }
        response.rtt = System.currentTimeMillis() - start;
        return response;
    }

    public static final class Request
    {
        private String host;
        private long timeout;
        private int packetSize;

        public String getHost() { return host; }
        public void setHost(String host) { this.host = host; }
        public long getTimeout() { return timeout; }
        public void setTimeout(long timeout) { this.timeout = timeout; }
        public int getPacketSize() { return packetSize; }
        public void setPacketSize(int packetSize) { this.packetSize = packetSize; }
    }

    public static final class Response
    {
        private boolean successFlag;
        private long rtt;

        public boolean getSuccessFlag() { return successFlag; }
        public long getRtt() { return rtt; }
    }
}
