package telmeno.dal;

/**
 * Lock object of the db Tools (ScreenShortTool synchronizes on this class while creating its
 * instance).
 */
public class DBTool {
}
