package telmeno.dal;

/**
 * One dashboard page of PAGE_L. The gauges of a page (DasL, DefaltL) hold its id in PAGE_ID.
 */
public class PageL {
    private Long id;

    public PageL(Long id) {
        this.id = id;
    }

    public PageL() {
    }

    public Long getId() {
        return id;
    }

    public PageL setId(Long id) {
        this.id = id;
        return this;
    }
}
