/*
 * Runs CommAdminConsoleTask inside a plain Ant Project against a port with nothing listening.
 * Without an ErrorTaskContainer, the connection failure fails the build; with one configured, the
 * container's tasks run and the build continues.
 */
package com.fenreren.tools.admin.console.comm.ant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.ServerSocket;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.taskdefs.Property;
import org.junit.jupiter.api.Test;

import messages.ErrorTaskContainer;

class CommAdminConsoleTaskTest {

    static CommAdminConsoleTask task(Project project) throws Exception {
        CommAdminConsoleTask task = new CommAdminConsoleTask();
        task.setProject(project);
        // The socket closes at the end of this block, so the URL names a port with nothing
        // listening and the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            task.setURL("com.fenreren.io.socket.SocketConnection:socket:localhost:" + closed.getLocalPort());
        }
        task.setTimeout("1000");
        return task;
    }

    @Test
    void unreachableDeviceFailsTheBuildOrRunsTheContainer() throws Exception {
        Project project = new Project();
        project.init();
        BuildException failure = assertThrows(BuildException.class, task(project)::execute);
        // The failure reaches Ant as a BuildException with this fixed message.
        assertEquals("Terminated with errors", failure.getMessage());

        CommAdminConsoleTask task = task(project);
        Property property = new Property();
        property.setProject(project);
        property.setName("unreachable");
        property.setValue("yes");
        ErrorTaskContainer container = new ErrorTaskContainer();
        container.addTask(property);
        // With a container configured, execute returns normally, and the Property task inside the
        // container has set the project property.
        task.addConfiguredErrorTaskContainer(container);
        task.execute();
        assertEquals("yes", project.getProperty("unreachable"));
    }
}
