/*
 * Holds the application's icons as static final ImageIcon constants, each loaded through
 * Class.getResource when the class is first initialized. Paths start from iconPath, which has no
 * leading slash and so resolves relative to this class's package. Most icons come in pairs: SMALL_
 * names load from the 22x22/actions folder and LARGE_ names from 32x32/actions, with the same file
 * name.
 */
package genoa.io;

import javax.swing.ImageIcon;

/**
 *
 * 存储管理应用程序需求Icon的管理类。
 * 
 */
public class IconRepository {

	/**
	 * 图标相对类的路径
	 */
    public static String iconPath = "images/icons/";
    
    
	/**
	 * iconPath is read only while these static fields are initialized, so assigning it later
	 * changes no icon already built. getResource gives null for a file absent from the class path.
	 * The splash logo sits directly in the icon folder rather than a size folder, so it keeps the
	 * file's own size.
	 */
	public static final ImageIcon SPLASH_SCREEN_LOGO = new ImageIcon(IconRepository.class.getResource(iconPath+"genova-logo-small.png"));
	/**
	 * 用于程序主界面窗口的图片
	 */
	public static final ImageIcon PROGRAM_ICON       = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/pencil.png"));

	
	
	/**
	 * 小号的加载图标
	 */
	public static final ImageIcon SMALL_LOAD_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/fileopen.png"));

	/**
	 * Large counterpart of SMALL_LOAD_ICON: the same fileopen.png, taken from the 32x32 folder.
	 */
	public static final ImageIcon LARGE_LOAD_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/fileopen.png"));
	
	
	/**
	 * 小号的保存图标
	 */
	public static final ImageIcon SMALL_SAVE_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/revert.png"));
	
	/**
	 * The save pair is drawn with revert.png in both sizes.
	 */
	public static final ImageIcon LARGE_SAVE_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/revert.png"));

	
	/**
	 * 小号的退出图标
	 */
	public static final ImageIcon SMALL_EXIT_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/exit.png"));

	
	/**
	 * Large form of the exit icon, same exit.png as the small one.
	 */
	public static final ImageIcon LARGE_EXIT_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/exit.png"));
	

	/**
	 * 小号的About图标
	 */
	public static final ImageIcon SMALL_ABOUT_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/info.png"));
	
	/**
	 * The about pair uses info.png in both sizes.
	 */
	public static final ImageIcon LARGE_ABOUT_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/info.png"));
	
	
	/**
	 * Tables图标
	 */
	public static final ImageIcon SMALL_TCOL_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/configure.png"));
	
	/**
	 * The tables pair uses configure.png.
	 */
	public static final ImageIcon LARGE_TCOL_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/configure.png"));
	
	
	/**
	 * Tags图标
	 */
	public static final ImageIcon SMALL_TCAT_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/appearance.png"));
	
	/**
	 * The tags pair uses appearance.png.
	 */
	public static final ImageIcon LARGE_TCAT_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/appearance.png"));
	
	
	/**
	 * Add/del图标
	 */
	public static final ImageIcon SMALL_ADD_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/edit_add.png"));
	/**
	 * Add and delete exist only in the 22x22 size; neither has a LARGE_ variant.
	 */
	public static final ImageIcon SMALL_DEL_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/edit_remove.png"));
	
	
	
	/**
	 * Insert/Remove
	 */
	public static final ImageIcon SMALL_INSERT_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/start.png"));
	/**
	 * Insert is drawn with start.png and remove with remove.png.
	 */
	public static final ImageIcon SMALL_REMOVE_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/remove.png"));
	
	/**
	 * Large forms of insert and remove from the 32x32 folder, paired with the two small ones
	 * above.
	 */
	public static final ImageIcon LARGE_INSERT_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/start.png"));
	public static final ImageIcon LARGE_REMOVE_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/remove.png"));

	
	/**
	 * Image图标
	 */
	public static final ImageIcon SMALL_IMAGE_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/imagegallery.png"));
	
	/**
	 * The image pair uses imagegallery.png.
	 */
	public static final ImageIcon LARGE_IMAGE_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/imagegallery.png"));
	
	
	/**
	 * Search图标
	 */
	public static final ImageIcon SMALL_SEARCH_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/find.png"));

	/**
	 * The search pair uses find.png.
	 */
	public static final ImageIcon LARGE_SEARCH_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/find.png"));

	
	/**
	 * Draw图标
	 */
	public static final ImageIcon SMALL_DRAW_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/pencil.png"));

	/**
	 * Loads the same 32x32 pencil.png as PROGRAM_ICON, but as a separate ImageIcon object.
	 */
	public static final ImageIcon LARGE_DRAW_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/pencil.png"));
	
	
	/**
	 * SetValue图标
	 */
	public static final ImageIcon SMALL_SETVALUE_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/edit.png"));
	
	/**
	 * The set-value pair uses edit.png.
	 */
	public static final ImageIcon LARGE_SETVALUE_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/edit.png"));
	
	
	/**
	 * Statistic图标
	 */
	public static final ImageIcon SMALL_STATISTIC_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/toggle_log.png"));
	
	/**
	 * The statistic pair uses toggle_log.png.
	 */
	public static final ImageIcon LARGE_STATISTIC_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/toggle_log.png"));

	
	/**
	 * Execute图标
	 */
	public static final ImageIcon SMALL_EXEC_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/exec.png"));
	
	/**
	 * The execute pair uses exec.png.
	 */
	public static final ImageIcon LARGE_EXEC_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/exec.png"));
	
	
	/**
	 * 
	 * Message Warning图标
	 * */
	public static final ImageIcon SMALL_MSG_WARNING_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"22x22/actions/messagebox_warning.png"));

	/**
	 * Large warning icon, same messagebox_warning.png as the small one.
	 */
	public static final ImageIcon LARGE_MSG_WARNING_ICON = new ImageIcon(IconRepository.class.getResource(iconPath+"32x32/actions/messagebox_warning.png"));
	
}
