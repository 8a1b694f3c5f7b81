/*
 * Serves only as a container for the nested ServerInfoSelectModel. That model has a service name
 * and a list of child entries, each holding just another service name, which gives a two-level
 * tree.
 */
package com.demo.aibici.model;

import java.util.List;

public class ServerInfoSelectInfo {
    public static class ServerInfoSelectModel {
        private String serviceName;
        /**
         * Null until setChildren runs, so callers walking the tree need to handle a missing child
         * list.
         */
        private List<ChildrenBean> children;

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {
            private String serviceName;

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }
        }
    }
}
