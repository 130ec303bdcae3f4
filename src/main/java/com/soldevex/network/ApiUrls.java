/*
 * Builds the backend endpoint URLs by appending fixed path segments to one base URL. The JVM
 * system property soldevex.base_url can replace the built-in default base.
 */
package com.soldevex.network;

public class ApiUrls {

	/**
	 * Read once when the class initializes, so setting the property afterwards changes none of
	 * these constants.
	 */
	public final static String BASE_URL = System.getProperty("soldevex.base_url", "https://backend.example/");
	public final static String REGISTER_URL = BASE_URL
			+ "user_register";
	public final static String POST_USER_URL= BASE_URL + "post_user_soldevex";
		 
	 public final static String GET_USER_URL = BASE_URL + "get_user_soldevex";
	 public final static String GET_FAVORITE_URL = BASE_URL + "get_user_favorite_toltickr";
	 public final static String POST_FAVORITE_URL = BASE_URL + "post_user_favorite_soldevex";
	 public final static String DELETE_USER_URL = BASE_URL + "delete_user_soldevex";
	 public final static String GET_ADMIN_URL = BASE_URL + "get_admin_soldevex";
	 public final static String SEND_URL = BASE_URL + "post_user_send_soldevex";
}
