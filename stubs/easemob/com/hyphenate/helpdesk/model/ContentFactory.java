/* Stand-in for the Easemob helpdesk SDK (com.hyphenate.helpdesk.model): makes the visitor and agent cards. */
package com.hyphenate.helpdesk.model;

public class ContentFactory {

    /** info 为 null 时新建一张空名片 */
    public static VisitorInfo createVisitorInfo(VisitorInfo info) {
        return info != null ? info : new VisitorInfo();
    }

    public static AgentIdentityInfo createAgentIdentityInfo(String agentName) {
        return new AgentIdentityInfo(agentName);
    }
}
