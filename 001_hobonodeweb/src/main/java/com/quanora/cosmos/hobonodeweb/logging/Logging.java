package com.quanora.cosmos.hobonodeweb.logging;

import OLServices.OnsetSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

public class Logging {
	
	/**
	 * single instance of Logging
	 */
	private static Logging instance = null;
	
	/**
	 * default constructor
	 */
	private Logging() {
		
	}
	
	/**
	 * @return instance of Logging
	 */
	public static synchronized Logging getInstance() {
		
		// Setup runs before the instance is assigned, so if it throws, the instance stays null and
		// the next call tries again. Because the method is synchronized, appenders are added only
		// once.
		if(instance == null) {
			setUpLogging();
			Logging.instance = new Logging();
		}
		
		return Logging.instance;
		
	}

	/**
	 * determines the location of the log folder based on the operating system
	 * @return full path to the folder where the log file will be
	 */
	public static String determineLogFileLocation() {
		
		//gets the operating system name
		String osName = System.getProperty("os.name");
		
		//generic-- at least it should work on windows
		String logFileString = "AppData" + File.separator + "Local" + File.separator + System.getProperty("app.brand.company.name.folder2");
		
		//if it's a mac, then use the macOS standard folder location
		if(osName.equals("Mac OS X")) {
			
			logFileString = "Library" + File.separator + "Logs";
			
		}else if(osName.equals("Linux")) {
			//if it's a linux, then use this folder, which is out of the way
			logFileString = ".onset_computer_corporation" + File.separator + "log";
			
		}else if(osName.equals("Windows XP")) {
			//windows XP
			logFileString = "Application Data" + File.separator + System.getProperty("app.brand.company.name.folder2");
		}
		
		// On Linux with user.home /home/u this gives /home/u/.onset_computer_corporation/log. OS
		// names are matched exactly, so any other Windows name takes the AppData\Local path.
		return System.getProperty("user.home")+ File.separator + logFileString;
		
	}

	/**
	 * Throwing here keeps a second instance from being made by cloning.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		//cloning not allowed
		throw new CloneNotSupportedException();
	}
	
	/**
	 * sets up logging
	 */
	private static void setUpLogging() {
		
		File logFileLocation = null;
		
		//load the HOBOware properties file
		Properties properties = new Properties();
		
		try (FileInputStream propertiesStream = new FileInputStream(OnsetSystem.getHOBOwarePropertiesFullPathString())) {
			properties.load(propertiesStream);
		} catch (FileNotFoundException e) {
			
			throw new RuntimeException(e.getMessage());
			
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());
		}
		
		//makes a new pattern layout to format the log statements
		PatternLayout patternLayout = new PatternLayout("%d %5p [%t] (%F\\:%L) - %m%n");

		//this will print to the console
		ConsoleAppender consoleAppender = new ConsoleAppender(patternLayout);
		
		RollingFileAppender fileAppender = null;
		
		try {
			
			logFileLocation = new File(determineLogFileLocation());
		
			//determine if folder for logs exists
			if(!logFileLocation.exists()) {
				
				// mkdirs also creates any missing parent folders.
				logFileLocation.mkdirs();
			}
			
			//this will print to the log file
			fileAppender = new RollingFileAppender(patternLayout, logFileLocation.getPath() + File.separator + "HOBONodeWeb_log.txt");
			
			// At most 50 backups plus the current file are kept, so 51 files of 10MB each use
			// about 510MB at most.
			fileAppender.setMaxBackupIndex(50);
			
			fileAppender.setMaxFileSize("10MB");
			
		} catch (Exception e) {
			// Errors are only printed here, so the console appender is still set up.
			e.printStackTrace();
		}
		
		Logger logger = Logger.getLogger("com.quanora.cosmos.hobonodeweb");
		
		//sets the level to show in the log
		logger.setLevel(getLoggingLevel(properties.getProperty("hoboware.LogLevel")));
		
		//adds the appenders
		logger.addAppender(consoleAppender);
		logger.addAppender(fileAppender);
		
	}
	
	private static Level getLoggingLevel(String level) {
		
		//the level to return
		Level loggingLevel = null;
		
		int levelInt = 0;
		
		try {
			// A missing or non-numeric level falls back to 0, which turns logging off.
			levelInt = Integer.parseInt(level);
		} catch (Exception e) {
			levelInt = 0;
		}
		
		switch (levelInt) {
		case 0:
			loggingLevel = Level.OFF;
			break;
		case 1:
			loggingLevel = Level.ERROR;
			break;
		case 2:
			loggingLevel = Level.INFO;
			break;
		case 3:
			loggingLevel = Level.DEBUG;
			break;
		// Levels 3 and 4 both map to DEBUG.
		case 4:
			loggingLevel = Level.DEBUG;
			break;
		case 5:
			loggingLevel = Level.TRACE;
			break;
		case 6:
			loggingLevel = Level.ALL;
			break;
		// Values outside 0 to 6 also turn logging off.
		default:
			loggingLevel = Level.OFF;
			break;
		}
		
		return loggingLevel;
	}

}
