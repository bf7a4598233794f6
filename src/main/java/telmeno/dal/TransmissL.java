/*
 * Plain holder of a nullable Long id and two int values, pid and vehicle, which default to 0, with
 * setters that return the instance so calls can be chained.
 */
package telmeno.dal;

public class TransmissL {
    private Long id;
    private int pid;
    private int vehicle;

    public TransmissL(Long id, int pid, int vehicle) {
        this.id = id;
        this.pid = pid;
        this.vehicle = vehicle;
    }

    public TransmissL() {
    }

    public Long getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public int getVehicle() {
        return vehicle;
    }

    public TransmissL setId(Long id) {
        this.id = id;
        return this;
    }

    public TransmissL setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public TransmissL setVehicle(int vehicle) {
        this.vehicle = vehicle;
        return this;
    }
}
