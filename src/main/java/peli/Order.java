package peli;

/**
 * An order for a fleet, such as "Colonize" or "Attack fleet", and its subject: the planet or fleet it is about.
 * A new Order holds the empty order "", which the fleet counts as idle.
 */

public class Order {
    /**
     * It starts as "", so getOrder never returns null; Main shows "" as "none".
     */
    private String order = "";
    private Object subject;

    /**
     * The subject set before is kept.
     */
    public void setOrder(String order) {
        this.order=order;
    }

    public void setOrder(String order, Object subject) {
        this.order=order;
        this.subject=subject;
    }

    public String getOrder() {
        return order;
    }

    public Object getSubject() {
        return subject;
    }
}
