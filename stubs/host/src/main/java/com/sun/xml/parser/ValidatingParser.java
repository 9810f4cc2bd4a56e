/*
 * Stand-in for Sun's old com.sun.xml.parser (not Sun's code): written from its callers in this project.
 * A SAX1 validating parser over the JDK's validating SAX parser. A reference to an entity the DTD does
 * not declare is reported as "Reference to undefined entity &name;", as the callers expect.
 */
package com.sun.xml.parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderAdapter;

public class ValidatingParser extends XMLReaderAdapter
{
    private static final Pattern UNDECLARED = Pattern.compile("The entity \"([^\"]+)\" was referenced, but not declared");

    public ValidatingParser()
    {
        super(newReader());
    }

    private static XMLReader newReader()
    {
        try
        {
            SAXParserFactory l_factory = SAXParserFactory.newInstance();
            l_factory.setValidating(true);
            return l_factory.newSAXParser().getXMLReader();
        }
        catch (Exception e)
        {
            throw new IllegalStateException("no validating SAX parser", e);
        }
    }

    public void setErrorHandler(final ErrorHandler g_handler)
    {
        super.setErrorHandler(new ErrorHandler()
        {
            public void warning(SAXParseException e) throws SAXException
            {
                g_handler.warning(e);
            }

            public void error(SAXParseException e) throws SAXException
            {
                g_handler.error(undefinedEntity(e));
            }

            public void fatalError(SAXParseException e) throws SAXException
            {
                g_handler.fatalError(undefinedEntity(e));
            }
        });
    }

    private static SAXParseException undefinedEntity(SAXParseException e)
    {
        Matcher l_match = UNDECLARED.matcher(String.valueOf(e.getMessage()));
        if (!l_match.find())
        {
            return e;
        }
        return new SAXParseException("Reference to undefined entity &" + l_match.group(1) + ";", e.getPublicId(),
                                     e.getSystemId(), e.getLineNumber(), e.getColumnNumber());
    }
}
