/*
 * Stand-in for Sun's old com.sun.xml.parser (not Sun's code): written from its callers in this project.
 * An input source for a file; relative system ids in it (the DTD) resolve against the file's folder.
 */
package com.sun.xml.parser;

import java.io.File;
import org.xml.sax.InputSource;

public class Resolver
{
    public static InputSource createInputSource(File g_file)
    {
        return new InputSource(g_file.getAbsoluteFile().toURI().toString());
    }
}
