// Stand-in for the helpdesk SDK's ContentFactory: makes the agent a chat is scheduled to.
package com.hyphenate.helpdesk.model;

import java.io.Serializable;

public class ContentFactory {

    /** An agent named by its email. */
    public static class AgentIdentityInfo implements Serializable {
        public final String email;

        AgentIdentityInfo(String email) {
            this.email = email;
        }

        @Override
        public String toString() {
            return "agent " + email;
        }
    }

    public static AgentIdentityInfo createAgentIdentityInfo(String email) {
        return new AgentIdentityInfo(email);
    }
}
