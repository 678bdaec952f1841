/*
 * Declares the route path under which the machine vision module provider is registered.
 */
package com.pridator.module.machine.vision;

import com.pridator.service.module.IMogoModuleProvider;

public interface IMogoMachineVisionProvider extends IMogoModuleProvider {

    String path = "/machinevision/api";

}
