/*
 * Pairs one technician entry with one service advisor entry, both nested types from the technician
 * and advisor list classes; either may be null because nothing here sets a default.
 */
package com.obrerio.hyc.bean;

public class DefaultTechnicianAndAdvisor {

    //维修技师
    private TechnicianList.Cgatechnician technician;

    //默认服务顾问
    private ServiceAdvisorList.Serviceadvisor serviceadvisor;

    public TechnicianList.Cgatechnician getTechnician() {
        return technician;
    }

    public void setTechnician(TechnicianList.Cgatechnician technician) {
        this.technician = technician;
    }

    public ServiceAdvisorList.Serviceadvisor getServiceadvisor() {
        return serviceadvisor;
    }

    public void setServiceadvisor(ServiceAdvisorList.Serviceadvisor serviceadvisor) {
        this.serviceadvisor = serviceadvisor;
    }

}
