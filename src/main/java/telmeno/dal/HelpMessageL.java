/*
 * Plain data holder with an id, a message id, a time and a sub number, plus ten numbered slots in
 * each of four kinds: titles, counts, floats and booleans. The full constructor sets all 44 fields
 * at once, and the empty one leaves them at Java defaults. Every setter returns the same object so
 * assignments can be chained, and each boolean has both a getBol and an isBol getter reading the
 * same field. No method checks or derives values; each reads or writes one field.
 */
package telmeno.dal;

/**
 * The One to Ten suffixes are slot numbers only; nothing in the code ties titleOne to countOne,
 * floOne or bolOne.
 */
public class HelpMessageL {
  /**
   * Boxed Long, so it can be null, unlike the primitive message id, counts, floats and booleans.
   */
  private Long id;
  private int messageId;
  /**
   * Also boxed, so a missing time is null rather than 0.
   */
  private Long time;
  private int subNumber;
  /**
   * Title slots default to null when not set; the other slot kinds default to 0, 0f and false.
   */
  private String titleOne;
  private String titleTwo;
  private String titleThree;
  private String titleFour;
  private String titleFive;
  private String titleSix;
  private String titleSeven;
  private String titleEight;
  private String titleNine;
  private String titleTen;
  private int countOne;
  private int countTwo;
  private int countThree;
  private int countFour;
  private int countFive;
  private int countSix;
  private int countSeven;
  private int countEight;
  private int countNine;
  private int countTen;
  private float floOne;
  private float floTwo;
  private float floThree;
  private float floFour;
  private float floFive;
  private float floSix;
  private float floSeven;
  private float floEight;
  private float floNine;
  private float floTen;
  private boolean bolOne;
  private boolean bolTwo;
  private boolean bolThree;
  private boolean bolFour;
  private boolean bolFive;
  private boolean bolSix;
  private boolean bolSeven;
  private boolean bolEight;
  private boolean bolNine;
  private boolean bolTen;

  /**
   * Parameters follow field declaration order: id, messageId, time, subNumber, then ten titles,
   * ten counts, ten floats and ten booleans, 44 in all. Since adjacent parameters share a type,
   * swapping two of them, such as countOne and countTwo, still compiles and stores the values in
   * the wrong slots.
   */
  public HelpMessageL(Long id, int messageId, Long time, int subNumber, String titleOne,
      String titleTwo, String titleThree, String titleFour, String titleFive, String titleSix,
      String titleSeven, String titleEight, String titleNine, String titleTen, int countOne,
      int countTwo, int countThree, int countFour, int countFive, int countSix,
      int countSeven, int countEight, int countNine, int countTen, float floOne,
      float floTwo, float floThree, float floFour, float floFive, float floSix, float floSeven,
      float floEight, float floNine, float floTen, boolean bolOne, boolean bolTwo, boolean bolThree,
      boolean bolFour, boolean bolFive, boolean bolSix, boolean bolSeven, boolean bolEight,
      boolean bolNine, boolean bolTen) {
    // Each field is assigned from the parameter of the same name with no validation; titles may be
    // null.
    this.id = id;
    this.messageId = messageId;
    this.time = time;
    this.subNumber = subNumber;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.titleFour = titleFour;
    this.titleFive = titleFive;
    this.titleSix = titleSix;
    this.titleSeven = titleSeven;
    this.titleEight = titleEight;
    this.titleNine = titleNine;
    this.titleTen = titleTen;
    this.countOne = countOne;
    this.countTwo = countTwo;
    this.countThree = countThree;
    this.countFour = countFour;
    this.countFive = countFive;
    this.countSix = countSix;
    this.countSeven = countSeven;
    this.countEight = countEight;
    this.countNine = countNine;
    this.countTen = countTen;
    this.floOne = floOne;
    this.floTwo = floTwo;
    this.floThree = floThree;
    this.floFour = floFour;
    this.floFive = floFive;
    this.floSix = floSix;
    this.floSeven = floSeven;
    this.floEight = floEight;
    this.floNine = floNine;
    this.floTen = floTen;
    this.bolOne = bolOne;
    this.bolTwo = bolTwo;
    this.bolThree = bolThree;
    this.bolFour = bolFour;
    this.bolFive = bolFive;
    this.bolSix = bolSix;
    this.bolSeven = bolSeven;
    this.bolEight = bolEight;
    this.bolNine = bolNine;
    this.bolTen = bolTen;
  }

  /**
   * Leaves every field at its default: null for id, time and titles, 0 for ints, 0f for floats and
   * false for booleans.
   */
  public HelpMessageL() {
  }

  /**
   * Getters are ordered alphabetically within each kind, so slot Eight comes first and One falls
   * in the middle; search by name rather than by position.
   */
  public boolean getBolEight() {
    return bolEight;
  }

  public boolean getBolFive() {
    return bolFive;
  }

  public boolean getBolFour() {
    return bolFour;
  }

  public boolean getBolNine() {
    return bolNine;
  }

  public boolean getBolOne() {
    return bolOne;
  }

  public boolean getBolSeven() {
    return bolSeven;
  }

  public boolean getBolSix() {
    return bolSix;
  }

  public boolean getBolTen() {
    return bolTen;
  }

  public boolean getBolThree() {
    return bolThree;
  }

  public boolean getBolTwo() {
    return bolTwo;
  }

  /**
   * Count slots are primitive ints, so an unset slot reads as 0 and cannot be told apart from a
   * stored 0.
   */
  public int getCountEight() {
    return countEight;
  }

  public int getCountFive() {
    return countFive;
  }

  public int getCountFour() {
    return countFour;
  }

  public int getCountNine() {
    return countNine;
  }

  public int getCountOne() {
    return countOne;
  }

  public int getCountSeven() {
    return countSeven;
  }

  public int getCountSix() {
    return countSix;
  }

  public int getCountTen() {
    return countTen;
  }

  public int getCountThree() {
    return countThree;
  }

  public int getCountTwo() {
    return countTwo;
  }

  /**
   * Float slots read as 0f until set, like the counts.
   */
  public float getFloEight() {
    return floEight;
  }

  public float getFloFive() {
    return floFive;
  }

  public float getFloFour() {
    return floFour;
  }

  public float getFloNine() {
    return floNine;
  }

  public float getFloOne() {
    return floOne;
  }

  public float getFloSeven() {
    return floSeven;
  }

  public float getFloSix() {
    return floSix;
  }

  public float getFloTen() {
    return floTen;
  }

  public float getFloThree() {
    return floThree;
  }

  public float getFloTwo() {
    return floTwo;
  }

  /**
   * May return null when no id has been set, e.g. after the no-argument constructor.
   */
  public Long getId() {
    return id;
  }

  /**
   * messageId and subNumber are plain ints read back unchanged.
   */
  public int getMessageId() {
    return messageId;
  }

  public int getSubNumber() {
    return subNumber;
  }

  /**
   * Returns null when no time was set; unboxing that result to long throws NullPointerException.
   */
  public Long getTime() {
    return time;
  }

  /**
   * Title getters return the stored reference, which is null for a slot never set.
   */
  public String getTitleEight() {
    return titleEight;
  }

  public String getTitleFive() {
    return titleFive;
  }

  public String getTitleFour() {
    return titleFour;
  }

  public String getTitleNine() {
    return titleNine;
  }

  public String getTitleOne() {
    return titleOne;
  }

  public String getTitleSeven() {
    return titleSeven;
  }

  public String getTitleSix() {
    return titleSix;
  }

  public String getTitleTen() {
    return titleTen;
  }

  public String getTitleThree() {
    return titleThree;
  }

  public String getTitleTwo() {
    return titleTwo;
  }

  /**
   * These isBol getters mirror the getBol ones field for field; a new boolean slot needs both to
   * keep the pairs complete.
   */
  public boolean isBolEight() {
    return bolEight;
  }

  public boolean isBolFive() {
    return bolFive;
  }

  public boolean isBolFour() {
    return bolFour;
  }

  public boolean isBolNine() {
    return bolNine;
  }

  public boolean isBolOne() {
    return bolOne;
  }

  public boolean isBolSeven() {
    return bolSeven;
  }

  public boolean isBolSix() {
    return bolSix;
  }

  public boolean isBolTen() {
    return bolTen;
  }

  public boolean isBolThree() {
    return bolThree;
  }

  public boolean isBolTwo() {
    return bolTwo;
  }

  /**
   * Setters return this, so calls chain, e.g. new HelpMessageL().setMessageId(3).setBolEight(true)
   * yields one object with messageId 3 and bolEight true.
   */
  public HelpMessageL setBolEight(boolean bolEight) {
    this.bolEight = bolEight;
    return this;
  }

  public HelpMessageL setBolFive(boolean bolFive) {
    this.bolFive = bolFive;
    return this;
  }

  public HelpMessageL setBolFour(boolean bolFour) {
    this.bolFour = bolFour;
    return this;
  }

  public HelpMessageL setBolNine(boolean bolNine) {
    this.bolNine = bolNine;
    return this;
  }

  public HelpMessageL setBolOne(boolean bolOne) {
    this.bolOne = bolOne;
    return this;
  }

  public HelpMessageL setBolSeven(boolean bolSeven) {
    this.bolSeven = bolSeven;
    return this;
  }

  public HelpMessageL setBolSix(boolean bolSix) {
    this.bolSix = bolSix;
    return this;
  }

  public HelpMessageL setBolTen(boolean bolTen) {
    this.bolTen = bolTen;
    return this;
  }

  public HelpMessageL setBolThree(boolean bolThree) {
    this.bolThree = bolThree;
    return this;
  }

  public HelpMessageL setBolTwo(boolean bolTwo) {
    this.bolTwo = bolTwo;
    return this;
  }

  /**
   * Each count setter overwrites its slot with no range check; negative counts are stored as
   * given.
   */
  public HelpMessageL setCountEight(int countEight) {
    this.countEight = countEight;
    return this;
  }

  public HelpMessageL setCountFive(int countFive) {
    this.countFive = countFive;
    return this;
  }

  public HelpMessageL setCountFour(int countFour) {
    this.countFour = countFour;
    return this;
  }

  public HelpMessageL setCountNine(int countNine) {
    this.countNine = countNine;
    return this;
  }

  public HelpMessageL setCountOne(int countOne) {
    this.countOne = countOne;
    return this;
  }

  public HelpMessageL setCountSeven(int countSeven) {
    this.countSeven = countSeven;
    return this;
  }

  public HelpMessageL setCountSix(int countSix) {
    this.countSix = countSix;
    return this;
  }

  public HelpMessageL setCountTen(int countTen) {
    this.countTen = countTen;
    return this;
  }

  public HelpMessageL setCountThree(int countThree) {
    this.countThree = countThree;
    return this;
  }

  public HelpMessageL setCountTwo(int countTwo) {
    this.countTwo = countTwo;
    return this;
  }

  /**
   * Float setters store the value as is, NaN and infinities included.
   */
  public HelpMessageL setFloEight(float floEight) {
    this.floEight = floEight;
    return this;
  }

  public HelpMessageL setFloFive(float floFive) {
    this.floFive = floFive;
    return this;
  }

  public HelpMessageL setFloFour(float floFour) {
    this.floFour = floFour;
    return this;
  }

  public HelpMessageL setFloNine(float floNine) {
    this.floNine = floNine;
    return this;
  }

  public HelpMessageL setFloOne(float floOne) {
    this.floOne = floOne;
    return this;
  }

  public HelpMessageL setFloSeven(float floSeven) {
    this.floSeven = floSeven;
    return this;
  }

  public HelpMessageL setFloSix(float floSix) {
    this.floSix = floSix;
    return this;
  }

  public HelpMessageL setFloTen(float floTen) {
    this.floTen = floTen;
    return this;
  }

  public HelpMessageL setFloThree(float floThree) {
    this.floThree = floThree;
    return this;
  }

  public HelpMessageL setFloTwo(float floTwo) {
    this.floTwo = floTwo;
    return this;
  }

  /**
   * Accepts null, which clears the id.
   */
  public HelpMessageL setId(Long id) {
    this.id = id;
    return this;
  }

  public HelpMessageL setMessageId(int messageId) {
    this.messageId = messageId;
    return this;
  }

  public HelpMessageL setSubNumber(int subNumber) {
    this.subNumber = subNumber;
    return this;
  }

  /**
   * A null argument clears the time.
   */
  public HelpMessageL setTime(Long time) {
    this.time = time;
    return this;
  }

  /**
   * Title setters store the reference, so a null argument empties the slot.
   */
  public HelpMessageL setTitleEight(String titleEight) {
    this.titleEight = titleEight;
    return this;
  }

  public HelpMessageL setTitleFive(String titleFive) {
    this.titleFive = titleFive;
    return this;
  }

  public HelpMessageL setTitleFour(String titleFour) {
    this.titleFour = titleFour;
    return this;
  }

  public HelpMessageL setTitleNine(String titleNine) {
    this.titleNine = titleNine;
    return this;
  }

  public HelpMessageL setTitleOne(String titleOne) {
    this.titleOne = titleOne;
    return this;
  }

  public HelpMessageL setTitleSeven(String titleSeven) {
    this.titleSeven = titleSeven;
    return this;
  }

  public HelpMessageL setTitleSix(String titleSix) {
    this.titleSix = titleSix;
    return this;
  }

  public HelpMessageL setTitleTen(String titleTen) {
    this.titleTen = titleTen;
    return this;
  }

  public HelpMessageL setTitleThree(String titleThree) {
    this.titleThree = titleThree;
    return this;
  }

  /**
   * Last of the chainable setters; like the rest, it changes only its own field and returns this
   * object.
   */
  public HelpMessageL setTitleTwo(String titleTwo) {
    this.titleTwo = titleTwo;
    return this;
  }
}
