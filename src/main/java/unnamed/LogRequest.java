/*
 * Implements the datatransport LogRequest as an immutable value. The constructor stores the
 * request times, client info, log source, source name and event list, and always sets the QoS tier
 * to DEFAULT. Getters return the stored fields, and equals, hashCode and toString use all seven
 * fields in the same order, so equal requests hash alike.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.ClientInfo;
import com.google.android.datatransport.cct.internal.QosTier;

import java.util.ArrayList;
import java.util.List;

public final class LogRequest extends com.google.android.datatransport.cct.internal.LogRequest {
    public final ClientInfo clientInfo;
    public final QosTier qosTier;
    public final long requestTimeMs;
    public final long requestUptimeMs;
    public final List logEvents;
    public final Integer logSource;
    public final String logSourceName;

    public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents) {
        // No tier is taken as a parameter, so every instance built here carries DEFAULT.
        QosTier tier = QosTier.DEFAULT;
        this.requestTimeMs = requestTimeMs;
        this.requestUptimeMs = requestUptimeMs;
        this.clientInfo = clientInfo;
        this.logSource = logSource;
        this.logSourceName = logSourceName;
        // The list is kept as passed, not copied, so later changes made by the caller show in
        // getLogEvents, equals and hashCode.
        this.logEvents = logEvents;
        this.qosTier = tier;
    }

    @Override
    public long getRequestTimeMs() {
        return requestTimeMs;
    }

    @Override
    public long getRequestUptimeMs() {
        return requestUptimeMs;
    }

    @Override
    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    @Override
    public Integer getLogSource() {
        return logSource;
    }

    @Override
    public String getLogSourceName() {
        return logSourceName;
    }

    @Override
    public List getLogEvents() {
        return logEvents;
    }

    @Override
    public QosTier getQosTier() {
        return qosTier;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.google.android.datatransport.cct.internal.LogRequest)) {
            return false;
        }
        com.google.android.datatransport.cct.internal.LogRequest other = (com.google.android.datatransport.cct.internal.LogRequest) obj;
        LogRequest logRequest = (LogRequest) other;
        // Times compare as raw longs. Each nullable field then matches only when both are null or
        // equals holds, and the list uses List.equals, which compares elements in order.
        if (this.requestTimeMs == logRequest.requestTimeMs) {
            if (this.requestUptimeMs == logRequest.requestUptimeMs) {
                ClientInfo clientDetails = this.clientInfo;
                if (clientDetails == null ? logRequest.clientInfo == null : clientDetails.equals(logRequest.clientInfo)) {
                    Integer source = this.logSource;
                    if (source == null ? logRequest.logSource == null : source.equals(logRequest.logSource)) {
                        String sourceName = this.logSourceName;
                        if (sourceName == null ? logRequest.logSourceName == null : sourceName.equals(logRequest.logSourceName)) {
                            List events = this.logEvents;
                            if (events == null ? logRequest.logEvents == null : events.equals(logRequest.logEvents)) {
                                QosTier tier = this.qosTier;
                                QosTier otherTier = logRequest.qosTier;
                                // The tier is compared last, so reaching here means every other
                                // field already matched.
                                if (tier == null) {
                                    if (otherTier == null) {
                                        return true;
                                    }
                                } else if (tier.equals(otherTier)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long requestTime = this.requestTimeMs;
        long uptime = this.requestUptimeMs;
        ClientInfo clientDetails = this.clientInfo;
        // Starting from 1000003, each step XORs a field into the running value and multiplies by
        // 1000003. Longs are folded to int by XORing their high and low halves. For requestTimeMs
        // 1 the first step gives 1000003 XOR 1, which is 1000002, before the next multiply. A
        // requestTimeMs of 4294967297 folds to 1 XOR 1, which is 0.
        int hash1 = ((((int) (requestTime ^ (requestTime >>> 32)) ^ 1000003) * 1000003
                ^ (int) (uptime ^ (uptime >>> 32))) * 1000003
                ^ (clientDetails == null ? 0 : clientDetails.hashCode())) * 1000003;
        Integer source = this.logSource;
        int hash2 = (hash1 ^ (source == null ? 0 : source.hashCode())) * 1000003;
        String sourceName = this.logSourceName;
        int hash3 = (hash2 ^ (sourceName == null ? 0 : sourceName.hashCode())) * 1000003;
        List events = this.logEvents;
        int hash4 = (hash3 ^ (events == null ? 0 : events.hashCode())) * 1000003;
        QosTier tier = this.qosTier;
        return hash4 ^ (tier != null ? tier.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Renders every field in declaration order inside braces, using each value's own toString
        // and printing null for absent ones.
        StringBuilder builder = new StringBuilder("LogRequest{requestTimeMs=");
        builder.append(this.requestTimeMs);
        builder.append(", requestUptimeMs=");
        builder.append(this.requestUptimeMs);
        builder.append(", clientInfo=");
        builder.append(this.clientInfo);
        builder.append(", logSource=");
        builder.append(this.logSource);
        builder.append(", logSourceName=");
        builder.append(this.logSourceName);
        builder.append(", logEvents=");
        builder.append(this.logEvents);
        builder.append(", qosTier=");
        builder.append(this.qosTier);
        builder.append("}");
        return builder.toString();
    }
}
